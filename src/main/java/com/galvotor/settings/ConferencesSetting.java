/*
 * Settings entry that opens the conference list through the router.
 */
package com.galvotor.settings;

public class ConferencesSetting extends Setting {
    @Override
    public void launch() {
        mFragment.getBaseActivity().getRouter().showConferences();
    }
}
