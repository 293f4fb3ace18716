package com.belverex.cfg;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
