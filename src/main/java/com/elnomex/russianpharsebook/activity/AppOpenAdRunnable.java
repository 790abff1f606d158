/*
 * Lets a Handler call AppOpenManager.showAdIfAvailable later; HomeActivity posts it two seconds
 * after it starts the ad load.
 */
package com.elnomex.russianpharsebook.activity;

import com.elnomex.russianpharsebook.util.AppOpenManager;

public final class AppOpenAdRunnable implements Runnable {
    public final AppOpenManager appOpenManager;

    public AppOpenAdRunnable(AppOpenManager manager) {
        appOpenManager = manager;
    }

    @Override
    public final void run() {
        appOpenManager.showAdIfAvailable();
    }
}
