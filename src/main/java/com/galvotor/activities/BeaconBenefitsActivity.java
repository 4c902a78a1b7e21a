/*
 * Explains beacon benefits and asks for the permissions that Gimbal needs. Whether the user
 * grants, denies or cancels, it records that the permission check is no longer required and
 * returns to the root screen.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.interfaces.PermissionHandler;

public class BeaconBenefitsActivity extends BaseActivity {
    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        setContentView(R.layout.activity_beacon_benefits);
        setDefaultTitle(getConfig().t(R.string.resources_beacon_benefits_title));
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ok_button)
    public void onOkClicked(View v) {
        // Both outcomes clear the flag before goRoot, so a denial is recorded the same way as a
        // grant.
        requestGimbalPermissions(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                GlobalPrefs.setGimbalPermissionCheckRequired(getConfig().getPrefsManager(), false);
                goRoot();
            }

            @Override
            public void onPermissionDenied() {
                GlobalPrefs.setGimbalPermissionCheckRequired(getConfig().getPrefsManager(), false);
                goRoot();
            }
        });
    }

    @OnClick(R.id.cancel_button)
    public void onCancelClicked(View v) {
        // Cancel skips the request but still clears the flag.
        GlobalPrefs.setGimbalPermissionCheckRequired(getConfig().getPrefsManager(), false);
        goRoot();
    }
}
