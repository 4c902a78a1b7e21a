package com.galvotor.activities;

// SKELETON: replace
public class ConferenceListActivity extends BaseActivity {
}
