/*
 * Runs under Robolectric with native graphics so the view tree can be drawn into a real bitmap.
 * The single start method owns the whole sequence, and the recursive print helper walks the view
 * tree for visible text.
 */
package com.elnomex.russianpharsebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import translate.TranslateServer;

/**
 * The README's start command (not one of the tests): starts the translate stand-in, launches the
 * manifest's launcher activity as the system would, lets the app-open ad come and go, then prints
 * the home screen's texts and saves a picture of it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        TranslateServer server = TranslateServer.start();
        // Set before the launcher activity is built, so startup code already sees the local
        // server's address.
        System.setProperty("translate.url", server.baseUrl());
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Taking the launcher from the package manager follows the manifest instead of naming an
        // activity class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Three seconds of main-looper time let delayed startup work, including the app-open ad,
        // run and finish before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = home.getWindow().getDecorView();
        System.out.println("Home screen: " + ((Toolbar) home.findViewById(com.learnspanish.offline.translator.R.id.toolbar)).getTitle());
        print(root);
        // Measuring and laying out at exactly 1080 by 1920 makes the view tree match the bitmap it
        // is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory is missing. The quality value 100 has no
        // effect on lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home.png");
        server.stop();
    }

    /**
     * Walks depth-first in child order. An invisible view hides its whole subtree, and only
     * non-empty TextView texts are printed, indented two spaces.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
