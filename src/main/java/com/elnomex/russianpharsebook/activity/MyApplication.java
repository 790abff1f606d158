/*
 * Sets up process-wide services when the application starts. attachBaseContext installs MultiDex
 * first. onCreate then stores the context holder and static instance, requests a messaging token,
 * and makes a Realm configuration the default. It also separates WebView data per process on
 * Android P and later, and starts the Mobile Ads SDK and an app-open ad manager. Last, it swaps a
 * new ad request configuration into the shared AdConfigurationManager.
 */
package com.elnomex.russianpharsebook.activity;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import ads.AdRequestConfiguration;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elnomex.russianpharsebook.util.AppOpenManager;

import androidx.multidex.MultiDex;

import ads.AdConfigurationManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.elnomex.russianpharsebook.util.AppContextHolder;

public class MyApplication extends Application {
    public static MyApplication instance;


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can load on devices without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppContextHolder.initialize(this);
        Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
        // The token arrives asynchronously, and the listener runs once the task completes, after
        // onCreate has moved on.
        tokenTask.addOnCompleteListener(new TokenListener());


        instance = this;
        Realm.init(getApplicationContext());
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.c = true;
        builder.j = true;
        // Realm.init has to run before any configuration is built or set as the default.
        Realm.setDefaultConfiguration(builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = "com.learnspanish.offline.translator";
            // Android P and later reject two processes sharing one WebView data directory. Every
            // process whose name differs from the package name therefore gets its own suffix.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        MobileAds.initialize(this, new MobileAdsInitListener());
        new AppOpenManager(this);



            List<String> testDeviceIds = Arrays.asList("380725253FB266C01DCF74F85C5F4F98");

            List<String> configurationDeviceIds = new ArrayList<>();

            configurationDeviceIds.clear();
            if (testDeviceIds != null)
            {
                configurationDeviceIds.addAll(testDeviceIds);
            }
            AdRequestConfiguration requestConfiguration =
                    new AdRequestConfiguration(configurationDeviceIds);
            AdConfigurationManager adConfigurationManager = AdConfigurationManager.getInstance();

            // The reference is replaced while holding the manager's own lock, so code that
            // synchronizes on that lock sees the swap only between its critical sections.
            synchronized (adConfigurationManager.lock) {
                AdRequestConfiguration previousConfiguration = adConfigurationManager.requestConfiguration;
                adConfigurationManager.requestConfiguration = requestConfiguration;
                if (adConfigurationManager.adsService != null) {
                    previousConfiguration.getClass();
                }
            }


    }

}
