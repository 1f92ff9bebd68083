package com.drararen.deathslots2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
