/*
 * Settings entry that opens a web view titled with its label, on the API's auths page with the
 * user's token as a query parameter.
 */
package com.galvotor.settings;

import android.content.Intent;

import com.galvotor.activities.WebViewActivity;
import com.galvotor.api.Galvotor;

public class ManageSocialAccountsSetting extends Setting {
    @Override
    public void launch() {
        mFragment.startActivity(new Intent(mFragment.getActivity(), WebViewActivity.class).putExtra("title", getLabel())
                .putExtra("url", Galvotor.getBaseUrl() + "auths?token=" + mFragment.getConfig().getToken()));
    }
}
