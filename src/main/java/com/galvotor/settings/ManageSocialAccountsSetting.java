package com.galvotor.settings;

// SKELETON: replace
public class ManageSocialAccountsSetting extends Setting {
    public void launch() { }
}
