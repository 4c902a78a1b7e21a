/*
 * Settings entry that shows the app name, with the build version as the message, in a dialog.
 */
package com.galvotor.settings;

import android.app.AlertDialog;

import com.galvotor.BuildConfig;
import com.galvotor.R;

public class AboutSetting extends Setting {
    @Override
    public void launch() {
        new AlertDialog.Builder(mFragment.getActivity())
                .setTitle(R.string.app_name)
                .setMessage(BuildConfig.VERSION_NAME)
                .show();
    }
}
