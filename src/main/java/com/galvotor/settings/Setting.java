/*
 * Base for settings entries: each carries a label and the settings fragment it acts on.
 * setFragment must run before launch, since subclasses use mFragment, and toString gives the label
 * for list display.
 */
package com.galvotor.settings;

import com.galvotor.fragments.SettingsFragment;

public abstract class Setting {
    private String mLabel;
    protected SettingsFragment mFragment;

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setFragment(SettingsFragment fragment) {
        mFragment = fragment;
    }

    public abstract void launch();

    @Override
    public String toString() {
        return mLabel;
    }
}
