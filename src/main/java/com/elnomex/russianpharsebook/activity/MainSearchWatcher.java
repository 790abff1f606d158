/*
 * Filters MainActivity's details list as the search text changes. matches joins English, Spanish
 * and pinyin into one lower-cased string and tests whether it contains the lower-cased query;
 * DetailSearchWatcher reuses it. Empty text hands back the full list; otherwise filteredDetails is
 * cleared, refilled in the original order and shown.
 */
package com.elnomex.russianpharsebook.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

import model.ConversationLine;

/**
 * Narrows the main phrase list to the lines that contain the typed text in English, Spanish or
 * pronunciation, ignoring case; empty text shows every line again.
 */
public final class MainSearchWatcher implements TextWatcher {
    public final MainActivity activity;

    public MainSearchWatcher(MainActivity activity) {
        this.activity = activity;
    }

    public static boolean matches(ConversationLine line, String query) {
        // Locale.ROOT keeps the lower-casing the same whatever the device language.
        String text = (line.english + " " + line.spanish + " " + line.pinyin).toLowerCase(Locale.ROOT);
        // A line with null English never matches.
        return line.english != null && text.contains(query.toLowerCase(Locale.ROOT));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            activity.refreshDetailList(activity.details);
            return;
        }
        activity.filteredDetails.clear();
        for (ConversationLine line : activity.details) {
            if (matches(line, s.toString())) {
                activity.filteredDetails.add(line);
            }
        }
        activity.refreshDetailList(activity.filteredDetails);
    }
}
