package com.welraro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
