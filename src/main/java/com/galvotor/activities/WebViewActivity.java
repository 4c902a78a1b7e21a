package com.galvotor.activities;

// SKELETON: replace
public class WebViewActivity extends BaseActivity {
}
