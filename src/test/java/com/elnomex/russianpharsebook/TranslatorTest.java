/*
 * Robolectric tests for the two typed translators, which share view ids and are looped over, plus
 * the start of speech recognition in the speak-to-translate screen. Translation tests point the
 * translate.url system property at a local HTTP server, type input, tap translate and wait for the
 * background task before reading the output view. Other tests click the copy, paste, share, speak,
 * clear, voice and back controls. They check the clipboard, toasts, started intents, text to
 * speech and the interstitial ad counter. Ad state and the URL property are static or JVM-wide, so
 * they are reset before and after every test.
 */
package com.elnomex.russianpharsebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.elnomex.russianpharsebook.activity.EngToSpanishActivity;
import com.elnomex.russianpharsebook.activity.SpanishToEnglishActivity;
import com.elnomex.russianpharsebook.activity.SpeakToTranslateActivity;
import com.google.android.gms.ads.MobileAds;
import com.learnspanish.offline.translator.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import translate.TranslateServer;
import utils.AssetUtils;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    /**
     * Both activities use the same layout ids, so each loop below runs the same checks on each
     * direction.
     */
    private static final List<Class<? extends Activity>> TRANSLATORS =
            List.of(EngToSpanishActivity.class, SpanishToEnglishActivity.class);

    /**
     * Resetting afterwards as well keeps a leftover translate.url from reaching tests in other
     * classes.
     */
    @Before
    @After
    public void reset() {
        AssetUtils.adCounter = 0;
        MobileAds.failLoads = false;
        System.clearProperty("translate.url");
    }

    @Test
    public void translatesTypedTextBothWaysJoiningSegmentsInOrder() throws Exception {
        TranslateServer server = TranslateServer.start();
        try {
            System.setProperty("translate.url", server.baseUrl());
            // two sentences come back as two segments, joined in order
            assertEquals("Hola. Cómo estás tú?", translate(EngToSpanishActivity.class, "Hello. How are you?"));
            assertEquals("Hello friend", translate(SpanishToEnglishActivity.class, "Hola amigo"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void serverErrorLeavesOutputUnchanged() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The body would parse as a translation, so an unchanged output shows that the error
            // status alone kept it out.
            byte[] body = "[[[\"Mal\",\"Bad\"]]]".getBytes();
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort());
            for (Class<? extends Activity> c : TRANSLATORS) {
                // Hola is the earlier output that translate() places in the output view before
                // tapping, so a match means nothing was written.
                assertEquals("Hola", translate(c, "Hello"));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void emptyInputAndNoNetworkAreRefused() {
        for (Class<? extends Activity> c : TRANSLATORS) {
            Activity a = open(c);
            // The first click, with empty input, is refused with a toast; the second, after
            // typing, fails on the missing network instead.
            a.findViewById(R.id.imgView_translator).performClick();
            assertEquals("Please Write Something......", ShadowToast.getTextOfLatestToast());
            text(a, R.id.translateedittext).setText("Hello");
            // A null active network makes the connectivity check see no connection.
            shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            a.findViewById(R.id.imgView_translator).performClick();
            assertEquals("Check Internet Connection..", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void copyPasteShareSpeakAndClear() throws Exception {
        for (Class<? extends Activity> c : TRANSLATORS) {
            Activity a = open(c);
            ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
            text(a, R.id.translateedittext).setText("Hello");
            text(a, R.id.translateedoutputtext).setText("Hola");
            a.findViewById(R.id.ll_copy).performClick();
            // ll_copy copies the input and ll_copy1 the output, each replacing the clipboard.
            assertEquals("Hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            a.findViewById(R.id.ll_copy1).performClick();
            assertEquals("Hola", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            a.findViewById(R.id.ll_paste).performClick();
            // Paste appends the clipboard text to the input: Hello plus the last copied Hola gives
            // HelloHola.
            assertEquals("HelloHola", text(a, R.id.translateedittext).getText().toString());
            clipboard.setPrimaryClip(ClipData.newRawUri("Clip", Uri.parse("content://clip/1")));
            a.findViewById(R.id.ll_paste).performClick();   // a clip without text
            assertEquals("Nothing to Paste", ShadowToast.getTextOfLatestToast());
            // The refused paste leaves the input as it was.
            assertEquals("HelloHola", text(a, R.id.translateedittext).getText().toString());

            a.findViewById(R.id.ll_share).performClick();
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the real send intent as an extra; its text is the output, not the
            // input.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("Hola", send.getStringExtra(Intent.EXTRA_TEXT));

            a.findViewById(R.id.spicker).performClick();
            // The engine is read by reflection from a public field named textToSpeech, and the
            // shadow records what it last spoke.
            TextToSpeech tts = (TextToSpeech) c.getField("textToSpeech").get(a);
            assertEquals("Hola", shadowOf(tts).getLastSpokenText());

            a.findViewById(R.id.img_cleare).performClick();
            assertEquals("", text(a, R.id.translateedittext).getText().toString());
            assertEquals("", text(a, R.id.translateedoutputtext).getText().toString());
        }
    }

    @Test
    public void voiceInputFillsInputAndSpeakToTranslateStartsIt() {
        for (Class<? extends Activity> c : TRANSLATORS) {
            Activity a = open(c);
            a.findViewById(R.id.ll_voice).performClick();
            ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
            assertEquals(1, started.requestCode);
            // Only the first recognition result is expected in the input.
            ArrayList<String> heard = new ArrayList<>(List.of("good morning", "good mourning"));
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
            assertEquals("good morning", text(a, R.id.translateedittext).getText().toString());
        }
        // Speak to translate starts recognition during setup, with no click.
        ShadowActivity.IntentForResult started = shadowOf(open(SpeakToTranslateActivity.class)).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        assertEquals(1, started.requestCode);
    }

    @Test
    public void backShowsInterstitialEveryOtherPressThenLeaves() throws Exception {
        for (Class<? extends Activity> c : TRANSLATORS) {
            AssetUtils.adCounter = 0;
            // Expected counter after each press: 0 to 1 with the loaded ad shown and the field
            // null, 1 to 2 with the ad kept, then 2 back to 1 with it shown again.
            assertNull(ad(pressBack(c, 1)));        // shown, then dismissed
            assertNotNull(ad(pressBack(c, 2)));     // kept for the next press
            assertNull(ad(pressBack(c, 1)));
            // With loads failing no ad exists, the counter is expected to stay 0, and the activity
            // still finishes.
            MobileAds.failLoads = true;
            AssetUtils.adCounter = 0;
            pressBack(c, 0);                        // no ad: just leaves
            MobileAds.failLoads = false;
        }
    }

    private Activity pressBack(Class<? extends Activity> c, int counterAfter) throws Exception {
        Activity a = open(c);
        // Read before the press; the load has already completed during open's idle, or failed when
        // failLoads is set.
        boolean loaded = ad(a) != null;
        a.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(counterAfter, AssetUtils.adCounter);
        assertTrue(a.isFinishing());
        // Ties the loaded state to the failLoads switch, so a load that never finishes fails here.
        assertEquals(!MobileAds.failLoads, loaded);
        return a;
    }

    private static Object ad(Activity a) throws Exception {
        // Reads the public interstitialAd field by reflection; null means no ad is held.
        return a.getClass().getField("interstitialAd").get(a);
    }

    private static Activity open(Class<? extends Activity> c) {
        Activity a = Robolectric.buildActivity(c).setup().get();
        // Lets work posted during setup, such as ad loading, finish before the test acts.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Types, taps translate, waits for the task (AsyncTask's serial executor runs it), returns the output. */
    private static String translate(Class<? extends Activity> c, String input) throws Exception {
        Activity a = open(c);
        text(a, R.id.translateedittext).setText(input);
        // Pre-filled so that a refused or failed translation leaves a known value to compare
        // against.
        text(a, R.id.translateedoutputtext).setText("Hola"); // an earlier output
        a.findViewById(R.id.imgView_translator).performClick();
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this latch trips only after
        // the translation work queued by the click has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The task hands its result to the main thread, so the looper is drained to let it reach
        // the output view.
        shadowOf(Looper.getMainLooper()).idle();
        return text(a, R.id.translateedoutputtext).getText().toString();
    }
}
