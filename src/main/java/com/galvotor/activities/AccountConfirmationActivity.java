/*
 * Shows a confirmation screen that counts as a home screen. Tapping its finish button opens the
 * conference data download screen and closes this one.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;

public class AccountConfirmationActivity extends BaseActivity {
    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        setContentView(R.layout.activity_account_confirmation);
        ButterKnife.bind(this);
    }

    @Override
    public String getScreenName() {
        return "/benefits";
    }

    @Override
    public boolean isHome() {
        return true;
    }

    @OnClick(R.id.finished_button)
    public void showDashboard(View view) {
        // Calling finish() right after startActivity takes this screen off the back stack, so Back
        // from the download screen does not come back here.
        Intent intent = new Intent(this, ConferenceDataDownloadActivity.class);
        startActivity(intent);
        finish();
    }
}
