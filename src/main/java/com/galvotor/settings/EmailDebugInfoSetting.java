package com.galvotor.settings;

// SKELETON: replace
public class EmailDebugInfoSetting extends Setting {
    public void launch() { }
}
