package com.galvotor.activities;

// SKELETON: replace
public class ZMenuItemActivity extends BaseActivity {
}
