package com.galvotor.dbext.models.ui_sections;

// SKELETON: replace
public class UiSection {
    public long id;
    public Object getAboutItem() { return null; }
    public boolean isDataLoaded() { return false; }
}
