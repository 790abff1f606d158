package com.elnomex.russianpharsebook.util;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public final class AppContextHolder {
    public static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
