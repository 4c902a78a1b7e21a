package com.galvotor.settings;

import com.galvotor.fragments.SettingsFragment;

// SKELETON: replace
public abstract class Setting {
    public void setLabel(String label) { }
    public String getLabel() { return null; }
    public void setFragment(SettingsFragment fragment) { }
    public abstract void launch();
}
