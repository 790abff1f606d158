package com.elnomex.russianpharsebook.activity;

import android.media.MediaPlayer;

import com.elnomex.russianpharsebook.adapter.DetailAdapter;
import com.learnspanish.offline.translator.R;

/**
 * Play-all: when a phrase ends, plays the next one, passing over placeholder rows; after the last,
 * starts over from the top next time and shows the play button again.
 */
public final class DetailCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DetailActivity activity;
    public final DetailAdapter adapter;

    public DetailCompletionListener(DetailActivity activity, DetailAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        activity.mediaPlayer = null;
        do {
            activity.currentIndex++;
        } while (activity.currentIndex < activity.phrases.size()
                && activity.phrases.get(activity.currentIndex).categoryId == -1);
        if (activity.currentIndex < activity.phrases.size()) {
            activity.playAudio(activity, activity.phrases.get(activity.currentIndex).voice, adapter);
        } else {
            activity.currentIndex = 0;
            DetailActivity.playingIndex = -1;
            activity.ivAllPlay.setImageResource(R.drawable.all_play);
            adapter.notifyDataSetChanged();
        }
    }
}
