/*
 * Rebuilds DetailActivity's visible list after every edit of the search box. Each line of the
 * activity's phrases that passes MainSearchWatcher.matches is kept and paired with a flag telling
 * whether a saved favourite has the same English text. Both lists replace the activity's
 * searchResults and favoriteFlags, and a fresh DetailAdapter is installed over them.
 */
package com.elnomex.russianpharsebook.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elnomex.russianpharsebook.adapter.DetailAdapter;

import java.util.ArrayList;

import model.ConversationLine;
import model.FavouriteItem;

/**
 * Narrows the category's list to the matching lines (every row again for empty text), with a
 * favourite flag per shown row.
 */
public final class DetailSearchWatcher implements TextWatcher {
    public final DetailActivity activity;

    public DetailSearchWatcher(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ArrayList<ConversationLine> shown = new ArrayList<>();
        ArrayList<Boolean> flags = new ArrayList<>();
        // Favourites are read once per edit, not once per phrase line.
        ArrayList<FavouriteItem> saved = activity.favouritesManager.getFavourites();
        for (ConversationLine line : activity.phrases) {
            // Empty text skips matching, so even lines with null English are shown, which matches
            // would reject.
            if (s.length() == 0 || MainSearchWatcher.matches(line, s.toString())) {
                shown.add(line);
                boolean favourite = false;
                for (FavouriteItem item : saved) {
                    favourite |= item.getEnglish().equals(line.english);
                }
                flags.add(favourite);
            }
        }
        activity.searchResults = shown;
        activity.favoriteFlags = flags;
        activity.adapter = new DetailAdapter(activity, shown, activity, flags);
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
