/*
 * Rate-dialog listener that logs the pressed button's number at debug level under MainActivity's
 * class name.
 */
package com.elnomex.russianpharsebook.activity;

import android.util.Log;

import rate.LogListener;

/**
 * Logs which rate-dialog button was pressed.
 */
public final class MainActivityLogger implements LogListener {
    @Override
    public void onClickButton(int which) {
        Log.d(MainActivity.class.getName(), Integer.toString(which));
    }
}
