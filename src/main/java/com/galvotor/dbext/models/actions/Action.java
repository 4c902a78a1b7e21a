/*
 * Maps action type strings to the fragment class that shows each one, tells whether a type opens
 * in a fragment, and picks a one-character icon for each type.
 */
package com.galvotor.dbext.models.actions;

public class Action {
    public static String getClassName(String actionType) {
        // actionType must not be null, because a switch on a null String throws
        // NullPointerException; any unlisted type gives null.
        switch (actionType) {
            case "ACCOUNT_SETTINGS": return "com.galvotor.fragments.SettingsFragment";
            case "RECOMMENDED_USERS_VIEW": return "com.galvotor.fragments.RecommendedUserCardSwipeFragment";
            case "RECOMMENDATIONS_VIEW": return "com.galvotor.fragments.RecommendedUserSwipeFragment";
            case "POST_STATUS_VIEW": return "com.galvotor.fragments.PostStatusFormFragment";
            default: return null;
        }
    }

    public static boolean isFragment(String actionType) {
        // TABS_VIEW counts as a fragment even though getClassName has no class for it; LOGOUT, for
        // example, gives false.
        return actionType.equals("TABS_VIEW") || getClassName(actionType) != null;
    }

    public static String getIconString(String actionType) {
        switch (actionType) {
            case "ACCOUNT_SETTINGS": return "⚙";
            case "RECOMMENDED_USERS_VIEW": return "☺";
            case "RECOMMENDATIONS_VIEW": return "★";
            case "POST_STATUS_VIEW": return "✎";
            case "TABS_VIEW": return "☰";
            case "QR_SCANNER_VIEW": return "▣";
            case "CONFERENCES_VIEW": return "⌂";
            case "LOGOUT": return "✖";
            // Any type not listed above gets the bullet icon.
            default: return "•";
        }
    }
}
