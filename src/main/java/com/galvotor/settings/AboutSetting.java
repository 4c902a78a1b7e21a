package com.galvotor.settings;

// SKELETON: replace
public class AboutSetting extends Setting {
    public void launch() { }
}
