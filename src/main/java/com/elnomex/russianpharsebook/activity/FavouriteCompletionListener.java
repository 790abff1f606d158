/*
 * Completion callback for a favourite's playback: it clears the shared
 * DetailActivity.playingIndex, releases the finished player and drops the activity's reference to
 * it, then redraws the list so no row shows as playing.
 */
package com.elnomex.russianpharsebook.activity;

import android.media.MediaPlayer;

import com.elnomex.russianpharsebook.adapter.FavouriteAdapter;

/**
 * When a favourite's sound ends, its row shows the play button again.
 */
public final class FavouriteCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FavouriteActivity activity;
    public final FavouriteAdapter adapter;

    public FavouriteCompletionListener(FavouriteActivity activity, FavouriteAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        DetailActivity.playingIndex = -1;
        mediaPlayer.release();
        activity.mediaPlayer = null;
        adapter.notifyDataSetChanged();
    }
}
