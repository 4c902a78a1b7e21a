package com.galvotor.settings;

// SKELETON: replace
public class ChangePasswordSetting extends Setting {
    public void launch() { }
}
