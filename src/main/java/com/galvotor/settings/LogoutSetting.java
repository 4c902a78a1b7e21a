package com.galvotor.settings;

// SKELETON: replace
public class LogoutSetting extends Setting {
    public void launch() { }
}
