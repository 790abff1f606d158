package omid.util;

import android.media.MediaPlayer;

import com.elnomex.russianpharsebook.activity.DetailActivity;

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
