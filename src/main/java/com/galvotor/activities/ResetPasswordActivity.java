package com.galvotor.activities;

// SKELETON: replace
public class ResetPasswordActivity extends BaseActivity {
}
