package com.elnomex.russianpharsebook.activity;

import android.os.Bundle;

/**
 * Home's speak-to-translate card: the English-to-Spanish translator with its voice input started
 * as soon as the screen is first created.
 */
public class SpeakToTranslateActivity extends EngToSpanishActivity {
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            voiceInputButton.performClick();
        }
    }
}
