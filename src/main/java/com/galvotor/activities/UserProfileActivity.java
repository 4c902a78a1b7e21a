package com.galvotor.activities;

// SKELETON: replace
public class UserProfileActivity extends BaseActivity {
    public static final String USER_ID = "user_id";
}
