package com.galvotor.activities;

// SKELETON: replace
public class LoginHelpActivity extends BaseActivity {
}
