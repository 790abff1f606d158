package utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elnomex.russianpharsebook.activity.DetailActivity;
import com.elnomex.russianpharsebook.activity.MainActivity;
import com.elnomex.russianpharsebook.adapter.DetailAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import model.ConversationLine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asset, audio and keyboard helpers shared by the screens, and the interstitial counter they
 * share.
 */
public final class AssetUtils {
    /**
     * Counts ad-gated actions (category taps, translator back presses): 0 and 2 show a loaded ad
     * and become 1, 1 becomes 2.
     */
    public static int adCounter = 0;
    /**
     * The single-row player; null whenever it has been released.
     */
    public static MediaPlayer mediaPlayer;
    public static ProgressDialog progressDialog;

    /**
     * The whole asset as UTF-8 text, or "" when it cannot be read.
     */
    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Every entry of the "phrase" array, all categories.
     */
    public static ArrayList<ConversationLine> parsePhrases(JSONObject root) throws JSONException {
        ArrayList<ConversationLine> lines = new ArrayList<>();
        JSONArray phrases = root.getJSONArray("phrase");
        for (int i = 0; i < phrases.length(); i++) {
            JSONObject phrase = phrases.getJSONObject(i);
            ConversationLine line = new ConversationLine();
            line.id = phrase.getInt("_id");
            line.categoryId = phrase.getInt("category_id");
            line.english = phrase.getString("english");
            line.pinyin = phrase.getString("pinyin");
            line.spanish = phrase.getString("spanish");
            line.voice = phrase.getString("voice");
            lines.add(line);
        }
        return lines;
    }

    /**
     * Plays one phrase's sound on the shared player; when it ends, no row is playing any more.
     */
    public static void playAudio(Activity activity, String voice, DetailAdapter adapter) {
        stopAudio();
        try {
            AssetFileDescriptor descriptor = activity.getAssets().openFd("audio/" + getAudioFileName(activity, voice));
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(player -> {
                stopAudio();
                DetailActivity.playingIndex = -1;
                adapter.notifyDataSetChanged();
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stopAudio();
            DetailActivity.playingIndex = -1;
        }
    }

    public static void stopAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The sound of a phrase is assets/audio/<voice>.wav.
     */
    public static String getAudioFileName(Activity activity, String voice) {
        return voice + ".wav";
    }

    /**
     * Phrase search lives in the phrasebook screen.
     */
    public static void openSearch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
