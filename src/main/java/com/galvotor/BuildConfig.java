package com.galvotor;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.galvotor.myuc17";
    public static final String BUILD_TYPE = "production";
    public static final String FLAVOR = "myuc17";
    public static final int VERSION_CODE = 1224;
    public static final String VERSION_NAME = "12.24";
    public static final String DOMAIN = "conference-host.example";
    public static final String CONFIG_ACCOUNT_TYPE = "com.galvotor.myuc17";
    public static final String CONFIG_AUTH_TOKEN_TYPE = "com.galvotor.myuc17";
    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String CONFERENCE_DB_PATH = "";
    public static final String CONFERENCE_AUTHORITY = "com.galvotor.myuc17.contentproviders.ConferenceProvider";
    public static final boolean VALIDATE_SESSION_ID = true;
}
