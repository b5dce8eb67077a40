package com.solvetro.SwiftAdventure;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
