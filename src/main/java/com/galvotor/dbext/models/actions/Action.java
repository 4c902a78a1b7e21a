package com.galvotor.dbext.models.actions;

// SKELETON: replace
public class Action {
    public static String getClassName(String actionType) { return null; }
    public static boolean isFragment(String actionType) { return false; }
    public static String getIconString(String actionType) { return null; }
}
