package com.galvolin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galvolin";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10042;
  public static final String VERSION_NAME = "2.3.2";
  public static final String URL = "203.0.113.10:9014";
  public static final boolean debug = false;
  public static final String HTTP = "http://";
  public static final String PORT = ":9014";
}
