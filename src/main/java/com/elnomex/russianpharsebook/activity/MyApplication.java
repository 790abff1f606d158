package com.elnomex.russianpharsebook.activity;

import a5.PendingTask;

import a8.InitializationListener;
import a8.TokenListener;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import b3.AdRequestConfiguration;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elnomex.russianpharsebook.util.AppOpenManager;

import d1.MultiDex;

import i3.AdConfigurationManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import m6.AppContextHolder;

/**
 * Application entry point that installs MultiDex before anything else loads, then sets up
 * messaging, Realm, the WebView data directory and ads.
 */
public class MyApplication extends Application {
    public static MyApplication instance;


    /**
     * Runs before onCreate, so secondary dex files are patched in before any class from them is
     * touched.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i("MultiDex", "Installing application");
        String message;
        // On a VM with built-in multidex support nothing is patched and only the message is
        // logged.
        if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    // Returns early, so the final log line is skipped on this path.
                    return;
                }
                MultiDex.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                message = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any patching failure is fatal: the process cannot run without its secondary dex
                // files.
                throw new RuntimeException(new StringBuilder("MultiDex installation failed (")
                        .append(e.getMessage()).append(").").toString());
            }
        }
        Log.i("MultiDex", message);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Done first in onCreate so later initialisers can reach the application context through
        // the holder.
        AppContextHolder.initialize(this);
        PendingTask<String> tokenTask = FirebaseMessaging.getInstance().getToken();
        tokenTask.addListener(new TokenListener());


        // Set after super.onCreate, so the static reference is null until the application has been
        // created.
        instance = this;
        Realm.init(getApplicationContext());
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.c = true;
        builder.j = true;
        // Every Realm.getDefaultInstance call after this uses this configuration; Realm.init must
        // come first.
        Realm.setDefaultConfiguration(builder.build());

        // setDataDirectorySuffix exists only from API 28 on.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            String packageName = "com.learnspanish.offline.translator";
            // Only secondary processes get a suffix. Each process then has its own WebView data
            // directory, since processes may not share one.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        MobileAds.initialize(this, new InitializationListener());
        new AppOpenManager(this);



            // Device ids that receive test ads instead of live ones.
            List<String> testDeviceIds = Arrays.asList("3845D8ED5C093E118FD4E794844951D2");

            List<String> testDeviceId = new ArrayList<>();

            testDeviceId.clear();
            if (testDeviceIds != null)
            {
                testDeviceId.addAll(testDeviceIds);
            }
            // The new configuration replaces the manager's current one while holding its lock, so
            // readers never see a partial swap.
            AdRequestConfiguration requestConfiguration =
                    new AdRequestConfiguration(testDeviceId);
            AdConfigurationManager adConfigurationManager = AdConfigurationManager.getInstance();

            synchronized (adConfigurationManager.lock) {
                AdRequestConfiguration adRequestConfiguration1 = adConfigurationManager.requestConfiguration;
                adConfigurationManager.requestConfiguration = requestConfiguration;
                if (adConfigurationManager.adsService != null) {
                    adRequestConfiguration1.getClass();
                }
            }


    }

}
