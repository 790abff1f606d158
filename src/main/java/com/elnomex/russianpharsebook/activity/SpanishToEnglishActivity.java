/*
 * Translates typed or spoken Spanish text to English over HTTP, and lets the user hear, copy,
 * paste, clear or share the result. onCreate wires every button. Tapping the translator area
 * checks input and connectivity, then translateText builds a query URL. A TranslateTask fetches
 * that URL off the main thread and writes the joined translation into outputText. Speech
 * recognition results come back through onActivityResult into the input, text-to-speech reads the
 * output in English, and a static counter in AssetUtils decides on back presses when a loaded
 * interstitial ad is shown.
 */
package com.elnomex.russianpharsebook.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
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
import java.util.Locale;

import ads.InterstitialAd;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class SpanishToEnglishActivity extends AppCompatActivity implements TextToSpeech.OnInitListener
{
    public static final int ZERO;
    public ImageView backButton;
    public ImageView shareButton;
    public TextView outputText;
    public ImageView voiceButton;
    public TextToSpeech textToSpeech;
    public ImageView speakerButton;
    public ImageView copyInputButton;
    public LinearLayout translatorLayout;
    public ImageView pasteButton;
    public ImageView clearButton;
    public ImageView clearImageButton;
    public EditText inputText;
    public ImageView copyOutputButton;
    /**
     * Holds the last URL-encoded input, overwritten on each translateText call.
     */
    public String encodedText;
    /**
     * Read by onBackPressed; while it is null, no ad is shown and the activity just finishes.
     */
    public InterstitialAd interstitialAd;

    static {
        ZERO = 0;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spanish_to_english);
        backButton = findViewById(R.id.back);
        copyInputButton = findViewById(R.id.ll_copy);
        pasteButton = findViewById(R.id.ll_paste);
        copyOutputButton = findViewById(R.id.ll_copy1);
        shareButton = findViewById(R.id.ll_share);
        clearButton = findViewById(R.id.lin_clear);
        clearImageButton = findViewById(R.id.img_cleare);
        voiceButton = findViewById(R.id.ll_voice);
        speakerButton = findViewById(R.id.spicker);
        // Uses this activity as the init listener; it is shut down and replaced further down, so
        // later calls go to the second instance.
        textToSpeech = new TextToSpeech(this, this);
        translatorLayout = findViewById(R.id.imgView_translator);
        inputText = findViewById(R.id.translateedittext);
        outputText = findViewById(R.id.translateedoutputtext);
        ProgressBar progressBar = findViewById(R.id.pbar);
        AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
        String TEST_AD_UNIT = "ca-app-pub-3940256099942544/1033173712TEST";
        // Loads an interstitial ad asynchronously with default request settings, passing this
        // activity to the callback.
        InterstitialAd.load(this,TEST_AD_UNIT, new AdLoadRequest(builder), new SpanishToEnglishInterstitialLoadCallback(this));
        // A Scroller plus the vertical scroll bar lets long translations scroll inside the output
        // TextView.
        outputText.setScroller(new Scroller(this));
        outputText.setVerticalScrollBarEnabled(true);
        inputText.getText().toString();
        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                // The subject carries the store link for this app's package, and the body carries
                // the current translation, which may be empty.
                String link = "http://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", link + ":");
                intent.putExtra("android.intent.extra.TEXT", outputText.getText().toString());
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        });
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {


                onBackPressed();
            }

        });
        speakerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                String txt = outputText.getText().toString();
                // QUEUE_FLUSH drops anything still queued or speaking, so repeated taps restart
                // from the current output instead of stacking.
                textToSpeech.setLanguage(Locale.ENGLISH);
                textToSpeech.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        voiceButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                // Request code 1 is the one onActivityResult handles, and this extra asks the
                // recognizer for up to five alternatives.
                intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
                try {
                    startActivityForResult(intent, 1);
                    // Both fields are cleared only after the recognizer launched. When no activity
                    // handles the intent, the exception skips this step and the old text stays.
                    inputText.setText("");
                    outputText.setText(null);
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(SpanishToEnglishActivity.this, "Opps! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        clearImageButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    inputText.setText("");
                    outputText.setText("");
                }
            }
        );
        clearButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    inputText.setText("");
                    outputText.setText("");
                }
            }
        );
        // Returning false leaves the touch unconsumed, so the EditText still gets focus, cursor
        // placement and the keyboard as usual.
        inputText.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public final boolean onTouch(View v, MotionEvent event)
                {
                    return false;
                }
            }
        );
        // This instance replaces the one created above, which is shut down first, and is the one
        // speakerButton and onDestroy use.
        textToSpeech.shutdown();
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener()
            {
                @Override
                public final void onInit(int status)
                {
                    // Only a non-error init sets English, and it does so on whatever engine the
                    // field holds at that moment.
                    if (status != TextToSpeech.ERROR) {
                        SpanishToEnglishActivity.this.textToSpeech.setLanguage(Locale.ENGLISH);
                    }
                }
            }
        );
        copyInputButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {

                SpanishToEnglishActivity.this.copy(v);


            }
        });
        pasteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {

                SpanishToEnglishActivity.this.paste(v);
            }
        });
        copyOutputButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    SpanishToEnglishActivity.this.copyANS(v);

                }
            }
        );
        translatorLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    // Empty input only shows a toast. Otherwise the active network is queried, and
                    // only a connected or connecting one leads to a translation request.
                    if (inputText.getText().toString().length() == 0) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Please Write Something......", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        boolean isInternetAvailable = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                        if (isInternetAvailable) {
                            try {

                                // This catch covers only failures while building the URL and
                                // starting the task; network errors are handled inside
                                // TranslateTask.
                                translateText();

                            } catch (Exception e) {
                                // translation errors are ignored
                            }
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), "Check Internet Connection..", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        }
                    }
                }
            }
        );
    }

    /**
     * Called when the engine created with this activity as its listener finishes starting, but it
     * acts on the textToSpeech field, which may by then hold the replacement engine. On success
     * with US English available, it enables the speaker button and speaks whatever output text
     * exists. Missing data, an unsupported language or a failed start only log a message.
     */
    @Override
    public final void onInit(int statusCode) {
        String text;
        if (statusCode == TextToSpeech.SUCCESS) {
            int ttsLang = textToSpeech.setLanguage(Locale.US);
            if ((ttsLang != TextToSpeech.LANG_MISSING_DATA) && (ttsLang != TextToSpeech.LANG_NOT_SUPPORTED)) {
                speakerButton.setEnabled(true);
                String txt = outputText.getText().toString();
                textToSpeech.setLanguage(Locale.ENGLISH);
                textToSpeech.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                return;
            }
            text = "This Language is not supported";
        } else {
            text = "Initilization Failed!";
        }
        Log.e("TTS", text);
    }

    public final void translateText()
            throws UnsupportedEncodingException
    {
        // URL encoding turns spaces into '+' and other unsafe characters into %XX UTF-8 bytes, so
        // the text fits the q parameter. For example, "hola mundo" becomes "hola+mundo" and "ñ"
        // becomes "%C3%B1".
        encodedText = URLEncoder.encode(inputText.getText().toString(), "UTF-8");
        Log.d("=== mText", encodedText + " ");
        // The base URL can be overridden through the translate.url system property, and sl=es with
        // tl=en fixes the direction from Spanish into English.
        String str = System.getProperty("translate.url", "https://translate.googleapis.com") + "/translate_a/single?" + "client=gtx&" + "sl=es" + "&tl=en" + "&dt=t&ie=UTF-8&oe=UTF-8" + "&q=" + encodedText;
        // Each call creates a new task, since an AsyncTask instance can be executed only once.
        new TranslateTask().execute(new String[] { str });
    }

    /**
     * Performs the HTTP GET on a background thread and parses the reply on the main thread,
     * writing into the outer activity's outputText.
     */
    public final class TranslateTask
            extends AsyncTask<String, Void, String>
    {
        @Override
        public final String doInBackground(String... urls)
        {
            HttpResponse response = null;
            String url = urls[0];
            StringBuilder builder = new StringBuilder();
            try
            {
                response = new DefaultHttpClient().execute(new HttpGet(url));
                if (response != null)
                {
                    // A non-200 status shows a toast on the main thread and returns an empty
                    // string. That string fails JSON parsing in onPostExecute, so the output stays
                    // unchanged.
                    if (response.getStatusLine().getStatusCode() != 200)
                    {
                        runOnUiThread(() -> Toast.makeText(SpanishToEnglishActivity.this, "Some thing went wrong.", Toast.LENGTH_SHORT).show());
                    }
                    else
                    {
                        InputStream content = response.getEntity().getContent();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                        // Lines are joined without separators, which does no harm to a JSON body.
                        for (;;)
                        {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            builder.append(line);
                        }
                        content.close();
                    }
                }
                else
                {
                    Log.d("JSON", "Failed to download file");
                }
            }
            catch (Exception e)
            {
                Log.d("readJSON", e.getLocalizedMessage() + " ");
                // On any exception the error marker is appended, and onPostExecute skips parsing
                // when the result is exactly that text.
                builder.append("[\"ERROR\"]");
            }
            return builder.toString();
        }

        @Override
        public final void onPostExecute(String result)
        {
            // Take a reply starting [[["Hello ","Hola ",...],["world","mundo",...]],...]. Element
            // 0 holds one array per segment, and element 0 of each is the translated piece, so str
            // becomes "Hello world".
            if (!result.equals("[\"ERROR\"]")) {
                try
                {
                    JSONArray jsonArr = new JSONArray(result);
                    String str = "";
                    for (int i = 0; i < jsonArr.getJSONArray(0).length(); i++)
                    {
                        str = str + jsonArr.getJSONArray(0).getJSONArray(i).getString(0);
                    }
                    outputText.setText(str);
                    Log.d("=== str", str + "onPostExecute: ");
                }
                catch (Exception e)
                {
                    // malformed responses are ignored
                }
            }
        }
    }

    /**
     * Empty input only shows "Nothing to Copy". Otherwise the toast echoes the text before it is
     * put on the clipboard as plain text labelled "Clip". copyANS does the same for the output
     * field.
     */
    public void copy(View v) {
        ClipboardManager clipboardManager = null;
        String text = inputText.getText().toString();
        if (text.length() == 0) {
            Toast myToast = Toast.makeText(getApplicationContext(), "Nothing to Copy", Toast.LENGTH_SHORT);
            myToast.setGravity(Gravity.CENTER, 0, 0);
            myToast.show();
            return;
        }
        ClipData myClip = ClipData.newPlainText("Clip", text);
        Toast myToast = Toast.makeText(getApplicationContext(), "Text Copied :" + text, Toast.LENGTH_SHORT);
        myToast.setGravity(Gravity.CENTER, 0, 0);
        myToast.show();
        clipboardManager = (ClipboardManager) getSystemService("clipboard");
        clipboardManager.setPrimaryClip(myClip);
    }

    public void copyANS(View v)
    {
        ClipboardManager clipboardManager = null;
        String text = outputText.getText().toString();
        if (text.length() == 0)
        {
            Toast myToast = Toast.makeText(getApplicationContext(), "Nothing to Copy", Toast.LENGTH_SHORT);
            myToast.setGravity(Gravity.CENTER, 0, 0);
            myToast.show();
            return;
        }
        ClipData myClip = ClipData.newPlainText("Clip", text);
        Toast myToast = Toast.makeText(getApplicationContext(), "Text Copied :" + text, Toast.LENGTH_SHORT);
        myToast.setGravity(Gravity.CENTER, 0, 0);
        myToast.show();
        clipboardManager = (ClipboardManager) getSystemService("clipboard");
        clipboardManager.setPrimaryClip(myClip);
    }

    public void paste(View v)
    {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
        // The null check rejects clips whose first item has no text, such as a URI-only item.
        // Pasted text is appended at the end of the input, not at the cursor.
        if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemAt(0).getText() != null)
        {
            inputText.append(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
        }
        else
        {
            Toast myToast = Toast.makeText(getApplicationContext(), "Nothing to Paste", Toast.LENGTH_SHORT);
            myToast.setGravity(Gravity.CENTER, 0, 0);
            myToast.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from the voice button, is handled, and a cancelled recognition or
        // missing data leaves the input as it is.
        switch (requestCode) {
            default:
                return;
            case 1:
                // The first recognition result is the most likely match.
                if ((resultCode == RESULT_OK) && (data != null)) {
                    inputText.setText(data.getStringArrayListExtra("android.speech.extra.RESULTS").get(0));
                    return;
                }
                break;
        }
    }


    @Override
    public final void onBackPressed()
    {
        // The ad decision runs after the default back handling, which finishes this activity.
        super.onBackPressed();

        // adCounter is a static on AssetUtils, so everything in the process shares it. With an ad
        // loaded, a counter of 0 shows the ad and sets 1. The next press raises 1 to 2 and
        // finishes, and the press after that finds 2 and shows again, so ads appear on every other
        // press. Without an ad, a count of 0 or 2 just finishes without changing the counter.
        if (AssetUtils.adCounter == 0 || AssetUtils.adCounter == 2) {
            if (interstitialAd != null) {
                AssetUtils.adCounter=1;
                interstitialAd.show(this);


            } else {
                finish();
            }
        } else {
            AssetUtils.adCounter = AssetUtils.adCounter + 1;
            finish();
        }

    }

    @Override
    public final Dialog onCreateDialog(int id)
    {
        // Returning null means no managed dialog is created for any id.
        return null;
    }

    @Override
    public final void onDestroy() {
        // stop then shutdown releases the engine currently held in the field; the first engine was
        // already shut down in onCreate.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

}
