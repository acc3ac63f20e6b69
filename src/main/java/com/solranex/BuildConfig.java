package com.solranex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sampleapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "clientbuild";
  public static final int VERSION_CODE = 1597424411;
  public static final String VERSION_NAME = "11.0.16";
  public static final String API_SCHEMA = "https";
  public static final String API_URL = "sampleapp.example";
  public static final String API_TOKEN = "YOUR_API_TOKEN";
  public static final String CONTENT_AUTHORITY = "com.sampleapp.authority";
}
