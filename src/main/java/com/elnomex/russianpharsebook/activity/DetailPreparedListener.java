/*
 * Prepared-callback for DetailActivity's media player: playback begins here, once the player
 * reports that asynchronous preparation has finished.
 */
package com.elnomex.russianpharsebook.activity;

import android.media.MediaPlayer;


/**
 * Starts play-all's player once it is prepared.
 */
public final class DetailPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DetailActivity activity;

    public DetailPreparedListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
