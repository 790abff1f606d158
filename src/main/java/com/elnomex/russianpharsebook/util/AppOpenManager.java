/*
 * Keeps one app-open ad loaded and shows it whenever the whole app comes to the foreground. The
 * constructor registers for activity callbacks, which track the activity to show on, and for
 * process lifecycle events, whose ON_START calls showAdIfAvailable. When no fresh ad is present,
 * that call starts loadAd instead. A finished load stores the ad and its time, and dismissing a
 * shown ad clears it and loads the next one. The static isShowingAd flag, set when an ad is shown
 * and cleared when it is dismissed, stops a second show.
 */
package com.elnomex.russianpharsebook.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import ads.FullScreenCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdLoadError;
import ads.AdLoadRequest;

import com.elnomex.russianpharsebook.activity.MyApplication;

import appopen.OpenAppAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    public OpenAppAd appOpenAd = null;
    public OpenAppAd.LoadCallback loadCallback;
    public final MyApplication application;
    /**
     * Milliseconds since the epoch when appOpenAd was stored; it is 0 until the first load.
     */
    public long loadTime = 0;
    public static boolean isShowingAd = false;

    /**
     * Constructor
     */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        // Because registration happens here, currentActivity is tracked only for activities
        // started or resumed after construction.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad
     */
    public final void loadAd() {
        // Do not load an ad while an unused one is still fresh.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new OpenAppAd.LoadCallback() {
            @Override
            public final void onLoaded(Object ad) {
                AppOpenManager.this.appOpenAd = (OpenAppAd) ad;
                // Stamped when the ad arrives so that isAdAvailable can age it; e.g. an ad loaded
                // 14,400,000 ms (4 × 60 × 60 × 1000) ago is no longer available.
                loadTime = (new Date()).getTime();
            }

            @Override
            public final void onFailedToLoad(AdLoadError error) {
                // appOpenAd is left unchanged, so the next foreground start tries loading again
                // through showAdIfAvailable.
                Log.d("AppOpenManager", "failed to load");
            }
        };

        AdLoadRequest request = new AdLoadRequest(new AdLoadRequest.Builder());
        OpenAppAd.load(
                this.application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request,
                loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public final boolean isAdAvailable() {
        // An ad counts as available for four hours after it was loaded.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    /**
     * Show the ad if one is available and none is already showing.
     */
    public final void showAdIfAvailable() {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd || !isAdAvailable()) {
            // An unavailable ad, or one already showing, triggers a load so that a later start has
            // something to show; loadAd itself returns early while an ad is still fresh.
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
            return;
        }

        Log.d("AppOpenManager", "Will show ad.");
        FullScreenCallback fullScreenContentCallback =
                new FullScreenCallback() {
                    @Override
                    public final void onDismissed() {
                        // Set the reference to null so isAdAvailable() returns false.
                        AppOpenManager.this.appOpenAd = null;
                        AppOpenManager.isShowingAd = false;
                        loadAd();
                    }

                    // Leaves appOpenAd and isShowingAd unchanged, so the same ad is tried again on
                    // the next start while it is still fresh.
                    @Override
                    public final void onFailedToShow() {
                    }

                    @Override
                    public final void onShown() {
                        AppOpenManager.isShowingAd = true;
                    }
                };
        // The callback is attached before show so that onShown and onDismissed reach this manager.
        appOpenAd.setFullScreenCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    /**
     * ActivityLifecycleCallback methods
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Updated on both start and resume, so it names the most recently visible activity.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed, so currentActivity can be null until another
        // activity starts or resumes.
        currentActivity = null;
    }
}
