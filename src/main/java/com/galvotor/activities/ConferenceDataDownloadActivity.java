package com.galvotor.activities;

// SKELETON: replace
public class ConferenceDataDownloadActivity extends BaseActivity {
}
