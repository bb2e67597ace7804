package com.melbeno.estimationcalculator.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
