package com.galvotor.settings;

// SKELETON: replace
public class ConferencesSetting extends Setting {
    public void launch() { }
}
