/*
 * Prepared-callback for FavouriteActivity's media player: playback begins here, once the player
 * reports that asynchronous preparation has finished.
 */
package com.elnomex.russianpharsebook.activity;

import android.media.MediaPlayer;


/**
 * Starts a favourite's player once it is prepared.
 */
public final class FavouritePreparedListener implements MediaPlayer.OnPreparedListener {
    public final FavouriteActivity activity;

    public FavouritePreparedListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
