package com.velladex.base;

/**
 * Build settings of the base module.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.velladex.base";
    /** Builds for Google Play report the "GoogleMarket" channel. */
    public static final boolean isGoogle = false;
}
