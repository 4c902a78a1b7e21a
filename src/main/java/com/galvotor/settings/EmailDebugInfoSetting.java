/*
 * Settings entry that opens an email app with a body holding the app version, the user's email and
 * the current conference.
 */
package com.galvotor.settings;

import android.content.Intent;
import android.net.Uri;

import com.galvotor.BuildConfig;

public class EmailDebugInfoSetting extends Setting {
    @Override
    public void launch() {
        // The mailto URI has no address, so the user picks the recipient.
        mFragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT,
                "Version: " + BuildConfig.VERSION_NAME + "\nUser: " + mFragment.getConfig().getEmail()
                + "\nConference: " + mFragment.getConference()));
    }
}
