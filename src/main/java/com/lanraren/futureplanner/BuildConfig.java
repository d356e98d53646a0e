package com.lanraren.futureplanner;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
