/*
 * Translates typed or spoken English into Spanish through an online translation endpoint, with
 * copy, paste, share and text-to-speech on the result. onCreate binds the views, starts an
 * interstitial ad load and wires every button. The translate button checks for input and a
 * network; fetchTranslation then URL-encodes the input and hands the request URL to TranslateTask,
 * whose download is parsed back on the UI thread into outputText. Voice input comes back through
 * onActivityResult with request code 1. Back presses use a shared counter in AssetUtils to decide
 * whether the loaded interstitial is shown.
 */
package com.elnomex.russianpharsebook.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdLoadRequest;

import com.learnspanish.offline.translator.R;

import utils.AssetUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import ads.InterstitialAd;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class EngToSpanishActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public static final int ZERO_VALUE = 0;
    public ImageView backButton;
    public ImageView copyInputButton;
    public ImageView pasteButton;
    public ImageView voiceInputButton;
    public ImageView copyOutputButton;
    public ImageView shareButton;
    public ImageView clearSrcButton;
    public ImageView clearOutputButton;
    public ImageView speakOutputButton;
    public LinearLayout translateImageLayout;
    public EditText inputEditText;
    public TextView outputText;
    /**
     * Last URL-encoded form of the input, set by fetchTranslation each time a request is built.
     */
    public String encodedText;
    /**
     * Holds the engine created first in onCreate only until later in onCreate, where that engine
     * is shut down and replaced by one bound to the application context.
     */
    public TextToSpeech textToSpeech;
    /**
     * onBackPressed shows the interstitial only when this is non-null.
     */
    public InterstitialAd interstitialAd;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eng_to_spanish);
        backButton = findViewById(R.id.back);
        copyInputButton = findViewById(R.id.ll_copy);
        pasteButton = findViewById(R.id.ll_paste);
        voiceInputButton = findViewById(R.id.ll_voice);
        copyOutputButton = findViewById(R.id.ll_copy1);
        shareButton = findViewById(R.id.ll_share);
        clearSrcButton = findViewById(R.id.src_clear);
        clearOutputButton = findViewById(R.id.img_cleare);
        speakOutputButton = findViewById(R.id.spicker);
        // This engine reports its init status to this activity's onInit.
        textToSpeech = new TextToSpeech(this, this);
        translateImageLayout = findViewById(R.id.imgView_translator);
        inputEditText = findViewById(R.id.translateedittext);
        outputText = findViewById(R.id.translateedoutputtext);
        ProgressBar progressBar = findViewById(R.id.pbar);
        outputText.setScroller(new Scroller(this));
        outputText.setVerticalScrollBarEnabled(true);
        inputEditText.getText().toString();
        AdLoadRequest adRequest = new AdLoadRequest(new AdLoadRequest.Builder());
        // The load result goes to an EngToSpanishInterstitialLoadCallback that is given this
        // activity.
        InterstitialAd.load(this, "ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx", adRequest, new EngToSpanishInterstitialLoadCallback(this));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EngToSpanishActivity.this.onBackPressed();
            }
        });
        clearSrcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both clear buttons empty the input and the output alike.
                inputEditText.setText("");
                outputText.setText("");
            }
        });
        clearOutputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEditText.setText("");
                outputText.setText("");
            }
        });
        speakOutputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = outputText.getText().toString();
                // The output is spoken with the English locale, and QUEUE_FLUSH drops any
                // utterance still queued, so repeated taps restart speech instead of stacking it.
                textToSpeech.setLanguage(Locale.ENGLISH);
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A store link built from this app's package name goes into the subject and the
                // translated text into the body; the user picks the receiving app from a chooser.
                String link = "http://play.google.com/store/apps/details?id=" + EngToSpanishActivity.this.getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, link + ":");
                intent.putExtra(Intent.EXTRA_TEXT, outputText.getText().toString());
                startActivity(Intent.createChooser(intent, "Share Via"));

            }
        });

        voiceInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free-form recognition asking for up to five candidates; onActivityResult keeps
                // only the first.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
                try {
                    startActivityForResult(intent, 1);
                    // The fields are cleared only after the recognizer has started; if no
                    // recognizer activity exists, the exception skips these lines, so the text
                    // stays intact and the toast below appears.
                    inputEditText.setText("");
                    outputText.setText(null);

                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(EngToSpanishActivity.this,
                            "Opps! Your device doesn't support Speech to Text",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });
        // The engine made above is shut down before this one replaces it.
        textToSpeech.shutdown();
        // Replacement engine bound to the application context; once ready it selects English
        // unless init reported ERROR.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        });
        copyInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
copy(v);
            }
        });
        pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
paste(v);
            }
        });
        copyOutputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyANS(v);
            }
        });
        translateImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty input shows a toast, then a missing or disconnected
                // active network shows another, and only then is a request sent. Any exception
                // from fetchTranslation is swallowed, so the tap then does nothing more.
                if (inputEditText.getText().toString().length() == 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Write Something......", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                    if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Check Internet Connection..", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        try {
                            fetchTranslation();
                        } catch (Exception ex) {
                        }
                    }
                }

            }
        });

    }
    /**
     * Runs for the engine created with this activity as listener. On SUCCESS with US English
     * available, it enables the speak button and reads out the current output. Missing language
     * data, an unsupported language or a failed init log an error under the TTS tag instead.
     */
    @Override
    public final void onInit(int status) {
        String msg = "";
        if (status == TextToSpeech.SUCCESS) {

            int ttsLang = textToSpeech.setLanguage(Locale.US);

            if (ttsLang == TextToSpeech.LANG_MISSING_DATA
                    || ttsLang == TextToSpeech.LANG_NOT_SUPPORTED) {
                msg = "This Language is not supported";
            } else {
                speakOutputButton.setEnabled(true);
                String text = outputText.getText().toString();
                textToSpeech.setLanguage(Locale.ENGLISH);
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                return;
            }

        } else {
            msg = "Initilization Failed!";
        }

        Log.e("TTS", msg);

    }

    /**
     * The input is encoded as UTF-8 for a query string, so "good morning" becomes "good+morning",
     * and it is appended as q to a request with source en and target es. The system property
     * translate.url, when set, replaces the default host. The task runs asynchronously, so the
     * output changes later, not on return.
     */
    public final void fetchTranslation() throws UnsupportedEncodingException {
        encodedText = URLEncoder.encode(inputEditText.getText().toString(), "UTF-8");
        Log.d("=== mText", encodedText + " ");
        TranslateTask task = new TranslateTask();
        task.execute(System.getProperty("translate.url", "https://translate.googleapis.com") + "/translate_a/single?client=gtx&sl=en&tl=es&dt=t&ie=UTF-8&oe=UTF-8&q=" + encodedText);
    }

    /**
     * Static entry that reaches the framework back handling through superOnBackPressed, skipping
     * this class's ad counter and finish call.
     */
    public static void callSuperOnBackPressed(EngToSpanishActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Downloads the translation response off the UI thread and writes the parsed text into
     * outputText when done. A connection or read exception yields the sentinel ["ERROR"], which
     * onPostExecute ignores; a non-200 status shows a toast and returns an empty string.
     */
    public final class TranslateTask extends AsyncTask<String, Void, String> {

        public TranslateTask() {
            Log.d("=== ReadLanguageTask", "ReadLanguageTask: ");
        }

        @Override
        public final String doInBackground(String[] urls) {

            Log.d("=== doInBackground", "doInBackground: ");
            String url = urls[0];
            Log.d("=== URL", url + ": ");

            StringBuilder builder = new StringBuilder();
            try {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);
                HttpResponse response = client.execute(httpGet);
                if (response != null) {
                    if (response.getStatusLine().getStatusCode() == 200) {
                        InputStream content = response.getEntity().getContent();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                        String line;
                        // Lines are joined without separators, because the body is parsed
                        // afterwards as one JSON string.
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                        content.close();
                    } else {
                        // Toasts must be shown from the UI thread, hence runOnUiThread from this
                        // background method.
                        runOnUiThread(() -> Toast.makeText(EngToSpanishActivity.this, "Some thing went wrong.", Toast.LENGTH_SHORT).show());
                    }
                } else {
                    Log.d("JSON", "Failed to download file");
                }
            } catch (Exception e) {
                Log.d("readJSON", e.getLocalizedMessage() + " ");
                builder.append("[\"ERROR\"]");
            }
            return builder.toString();
        }

        @Override
        public final void onPostExecute(String result) {

            // The response's first element is a list of segments, each starting with its
            // translated text, and these are concatenated. For example, [[["Hola ","Hello
            // "],["mundo","world"]]] gives "Hola mundo". An empty or malformed body throws; the
            // exception is swallowed and the output keeps its old text.
            if (!result.equals("[\"ERROR\"]")) {
                try {
                    JSONArray jsonArr = new JSONArray(result);
                    String str = "";
                    for (int i = 0; i < jsonArr.getJSONArray(0).length(); i++) {
                        str = str + jsonArr.getJSONArray(0).getJSONArray(i).getString(0);
                    }

                    outputText.setText(str);
                    Log.d("=== str", str + "onPostExecute: ");

                } catch (Exception ex) {
                }
            }


        }
    }

    /**
     * Puts the input text on the clipboard as a plain-text clip labelled Clip and toasts the
     * copied text; empty input only toasts.
     */
    public void copy(View view) {
        String text = inputEditText.getText().toString();
        if (text.length() == 0) {
            Toast.makeText(getApplicationContext(), "Nothing to Copy", Toast.LENGTH_SHORT).show();
        } else {
            ClipData myClip;
            myClip = ClipData.newPlainText("Clip", text);
            Toast.makeText(getApplicationContext(), "Text Copied :" + text, Toast.LENGTH_SHORT).show();
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            myClipboard.setPrimaryClip(myClip);
        }
    }

    /**
     * Same as copy, but for the translated output.
     */
    public void copyANS(View view) {
        String text = outputText.getText().toString();
        if (text.length() == 0) {
            Toast.makeText(getApplicationContext(), "Nothing to Copy", Toast.LENGTH_SHORT).show();
        } else {
            ClipData myClip;
            myClip = ClipData.newPlainText("Clip", text);
            Toast.makeText(getApplicationContext(), "Text Copied :" + text, Toast.LENGTH_SHORT).show();
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            myClipboard.setPrimaryClip(myClip);
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the recognizer started from the voice button, is handled; a
        // cancelled result or missing data leaves the input unchanged.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(
                            RecognizerIntent.EXTRA_RESULTS);
                    // The first candidate replaces the input; translation is not started by this.
                    inputEditText.setText(result.get(0));
                }
                break;
            }

        }
    }
    /**
     * Framework back handling runs first. Counter trace with an ad loaded: at 0 the ad shows and
     * the counter becomes 1; the next press raises it to 2 and finishes; the press after that
     * shows the ad again. When the counter is 0 or 2 but no ad is loaded, the counter stays as it
     * is and the activity finishes.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        if (AssetUtils.adCounter == 0 || AssetUtils.adCounter == 2) {
            if (interstitialAd != null) {
                AssetUtils.adCounter = 1;
                interstitialAd.show(EngToSpanishActivity.this);
                return;
            }
        } else {
            AssetUtils.adCounter++;
        }
        finish();
    }



    @Override
    public final void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Appends the first clipboard item's text to the end of the input rather than replacing it; an
     * empty clipboard only shows a toast.
     */
    public void paste(View view) {

        ClipboardManager clipboardManager
                = (ClipboardManager)
                this.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!(clipboardManager.hasPrimaryClip())) {
            Toast.makeText(getApplicationContext(), "Nothing to Paste", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipData clipData = clipboardManager.getPrimaryClip();
            android.content.ClipData.Item item = clipData.getItemAt(0);
            CharSequence text = item.getText();
            // Clips without text (e.g. a URI) have nothing to paste
            if (text == null) {
                Toast.makeText(getApplicationContext(), "Nothing to Paste", Toast.LENGTH_SHORT).show();
            } else {
                inputEditText.append(text.toString());
            }
        }
    }

    /**
     * Private bridge through which the static helper invokes the framework back handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
