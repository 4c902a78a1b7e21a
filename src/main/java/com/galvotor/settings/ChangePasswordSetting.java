/*
 * Settings entry that opens the change password screen from the settings fragment.
 */
package com.galvotor.settings;

import android.content.Intent;

import com.galvotor.activities.ChangePasswordActivity;

public class ChangePasswordSetting extends Setting {
    @Override
    public void launch() {
        mFragment.startActivity(new Intent(mFragment.getActivity(), ChangePasswordActivity.class));
    }
}
