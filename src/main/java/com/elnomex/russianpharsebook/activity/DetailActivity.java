/*
 * Lists the phrases of one category, plays each phrase's audio and lets the user mark phrases as
 * favourites. onCreate binds the views, starts banner and interstitial ad loads, then fills
 * phrases and searchResults from a serialized intent extra or by filtering the JSON asset by
 * category id. populateAdapter then builds the favourite flags and the adapter. Row taps come back
 * through onItemAction, which either toggles a favourite through FavouritesManager or drives the
 * shared row player in AssetUtils. The header play button drives this activity's own mediaPlayer
 * instead. playingIndex is static, so it outlives one instance and is reset to -1 on back.
 */
package com.elnomex.russianpharsebook.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdLoadRequest;

import model.ConversationLine;
import model.FavouriteItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.selection.ItemActionListener;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.learnspanish.offline.translator.R;
import com.elnomex.russianpharsebook.adapter.DetailAdapter;

import utils.FavouritesManager;
import utils.AssetUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity implements ItemActionListener {


    /**
     * Row index treated as playing, shared by every instance; -1 means none. onItemAction compares
     * a tapped position with it to choose between starting a new clip and pausing or resuming.
     */
    public static int playingIndex = -1;
    /**
     * Lines of the category in display order, including placeholder rows that populateAdapter
     * inserts; row audio uses this list while the search box is empty.
     */
    public ArrayList<ConversationLine> phrases = new ArrayList<>();
    /**
     * One flag per row, parallel by index to the lists given to the adapter; populateAdapter fills
     * it and onItemAction flips entries.
     */
    public ArrayList<Boolean> favoriteFlags = new ArrayList<>();

    /**
     * Favourites read once in onCreate; used only to seed favoriteFlags by matching English text.
     */
    public ArrayList<FavouriteItem> savedPhrases = new ArrayList<>();
    /**
     * Player for the header play-all button, separate from AssetUtils.mediaPlayer used by row
     * taps; onBackPressed stops, releases and nulls it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Index into phrases of the line that the header button plays when it has no player yet;
     * playAudio also compares it with playingIndex.
     */
    public int currentIndex = 0;
    public String categoryName;

    public FavouritesManager favouritesManager;
    public int categoryId;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.edtSearch1)
    public EditText edtSearch;
    @BindView(R.id.ivAllPlay)
    public ImageView ivAllPlay;
    public DetailAdapter adapter;

    /**
     * List handed to the adapter; onItemAction's favourite branch indexes it by row position.
     */
    public ArrayList<ConversationLine> searchResults = new ArrayList<>();

    /**
     * True when the lines arrive in the intent extra rather than from the JSON asset.
     */
    public boolean fromConversation;
    @BindView(R.id.adView)
    public AdView mAdView;
    /**
     * onBackPressed checks this for null to choose between showing the ad and leaving.
     */
    public ads.InterstitialAd interstitialAd;

    @Override
    public final void onItemAction(int position, boolean isPhraseRow, boolean isFavoriteAction) {
        if (isFavoriteAction) {
            // The current flag decides the direction. Removal is keyed on the English text, so
            // every pending entry with that text is dropped.
            if (favoriteFlags.get(position)) {
                favoriteFlags.set(position,false);
                favouritesManager.removeFavourite(searchResults.get(position).english);
                pendingFavorites.removeIf(item -> item.english.equals(searchResults.get(position).english));
            } else {
                favoriteFlags.set(position,true);
                ConversationLine line = searchResults.get(position);
                FavouriteItem favItem = new FavouriteItem();
                favItem.id = (line.id);
                favItem.categoryId = (line.categoryId);
                favItem.english = (line.english);
                favItem.pinyin = (line.pinyin);
                favItem.spanish = (line.spanish);
                favItem.voice = (line.voice);

                // The category name comes from this screen, not from the line.
                favItem.categoryName = (categoryName);
                favItem.isFavourite = (true);
                // pendingFavorites holds the favourites added on this screen (an unfavourited one
                // leaves it), and the full list is handed over on each add.
                pendingFavorites.add(favItem);

                favouritesManager.saveFavourites(pendingFavorites);
            }

            // Rebinding every row lets the favourite icons follow favoriteFlags.
            adapter.notifyDataSetChanged();
        } else {
            // Tapping a different row stops the shared player and marks that row; tapping the
            // playing row clears playingIndex and falls through to pause or resume. Example:
            // playingIndex 3, tap row 5: stopAudio, playingIndex becomes 5, and if the header
            // player is absent or idle, row 5 starts and the method returns.
            if (position != playingIndex) {
                AssetUtils.stopAudio();
                playingIndex = position;
                // A new clip starts only when the header player is absent or not playing;
                // otherwise control falls through to the pause/resume toggle below.
                if (mediaPlayer == null || (!mediaPlayer.isPlaying())) {
                    // While the search box has text the clip comes from searchResults, otherwise
                    // from phrases, so position must index the list on screen.
                    AssetUtils.playAudio(this, (edtSearch.getText().length() > 0 ? searchResults : phrases).get(position).voice, adapter);
                    adapter.notifyDataSetChanged();
                    return;
                }
            } else {
                playingIndex = -1;
            }
            // Toggles the shared row player; with no player nothing is played, but the list is
            // still refreshed.
            if (AssetUtils.mediaPlayer != null) {
                if (AssetUtils.mediaPlayer.isPlaying()) {
                    AssetUtils.mediaPlayer.pause();
                } else {
                    AssetUtils.mediaPlayer.start();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        // While an interstitial is loaded, back shows the ad instead of leaving; its dismissal
        // runs back again.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            // On the way out, another interstitial load is started and stopAudio is called on the
            // shared player.
            loadInterstitialAd();
            AssetUtils.stopAudio();
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                // Releasing frees the native player; nulling it makes the header button build a
                // fresh one next time.
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // The static index is cleared so the next DetailActivity starts with no row marked as
            // playing.
            playingIndex = -1;
            super.onBackPressed();
        }
    }
    /**
     * Favourites added on this screen; each add passes the whole list to saveFavourites.
     */
    public ArrayList<FavouriteItem> pendingFavorites = new ArrayList<>();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        Drawable background = getResources().getDrawable(R.color.black);

        // The window draws its own status bar background, which is made transparent over a black
        // window background.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);
        setContentView(R.layout.activity_detail);
        // Fills toolbar, recyclerView, edtSearch, ivAllPlay and mAdView from the layout set just
        // above; every later use of those fields depends on this call.
        ButterKnife.bind(this);
        MobileAds.initialize(this, new AdInitCallback());

        AdLoadRequest.Builder adRequestBuilder = new AdLoadRequest.Builder();
        AdLoadRequest adRequest = new AdLoadRequest(adRequestBuilder);
        mAdView.loadAd(adRequest);
        loadInterstitialAd();

        // Name and id come from intent extras keyed by string resources; a missing id gives -1.
        categoryName = getIntent().getStringExtra(getString(R.string.category_name));
        categoryId = getIntent().getIntExtra(getString(R.string.category_id), -1);
        fromConversation = getIntent().getBooleanExtra("isFromConversation", false);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(categoryName);
        // Favourites are read here only, so favourites added later on this screen don't change
        // savedPhrases.
        favouritesManager = new FavouritesManager();
        savedPhrases = favouritesManager.getFavourites();


        // Vertical orientation is the default.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


        // The modal progress dialog sits in a static field of AssetUtils, so both populateAdapter
        // and the JSON error path can dismiss it.
        AssetUtils.progressDialog = new ProgressDialog(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        AssetUtils.progressDialog.setMessage(getResources().getString(R.string.progress_message));
        AssetUtils.progressDialog.setCancelable(false);
        AssetUtils.progressDialog.show();

        if (fromConversation) {
            phrases = (ArrayList<ConversationLine>) getIntent().getSerializableExtra("conversationDetailBeanArrayList");
            searchResults = (ArrayList<ConversationLine>) getIntent().getSerializableExtra("conversationDetailBeanArrayList");
            // onCreate runs on the main thread, so runOnUiThread runs populateAdapter at once
            // rather than later.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    populateAdapter();
                }
            });

        } else {
            try {
                // The asset file is named by a string resource; its root object holds the "phrase"
                // array.
                String json = AssetUtils.readAssetFile(this, getString(R.string.json_file));
                JSONArray list = new JSONObject(json).getJSONArray("phrase");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject = list.getJSONObject(i);
                    // Only entries of the requested category are kept. Each line goes into both
                    // lists as the same object.
                    if (jsonObject.getInt("category_id") == categoryId) {
                        ConversationLine line = new ConversationLine();
                        line.id = (jsonObject.getInt("_id"));
                        line.categoryId = (jsonObject.getInt("category_id"));
                        line.english = (jsonObject.getString("english"));
                        line.pinyin = (jsonObject.getString("pinyin"));
                        line.spanish = (jsonObject.getString("spanish"));
                        line.voice = (jsonObject.getString("voice"));
                        phrases.add(line);
                        searchResults.add(line);
                    }
                }

                populateAdapter();
            } catch (JSONException e) {
                Dialog dialog = AssetUtils.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    AssetUtils.progressDialog.dismiss();
                }
                e.printStackTrace();
            }
        }
        // The watcher is attached after both lists are built and receives this activity.
        edtSearch.addTextChangedListener(new DetailSearchWatcher(this));
    }

    /**
     * Stops the shared row player first, then toggles this activity's player and swaps the icon;
     * with no player yet it starts the line at currentIndex through playAudio.
     */
    @OnClick({R.id.ivAllPlay})
    public void onViewClicked() {
        AssetUtils.stopAudio();

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivAllPlay.setImageResource(R.drawable.all_play);
            } else {
                mediaPlayer.start();
                ivAllPlay.setImageResource(R.drawable.all_pause_);
            }
        } else {
            playAudio(this, phrases.get(currentIndex).voice, adapter);
        }
    }

    /**
     * Each call builds a fresh request, and the load callback receives this activity.
     */
    public final void loadInterstitialAd() {
        AdLoadRequest.Builder adRequestBuilder = new AdLoadRequest.Builder();
        ads.InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdLoadRequest(adRequestBuilder), new DetailInterstitialLoadCallback(this));
    }


    public final void populateAdapter() {
        // At each index i where i + 1 is a multiple of 6 (5, 11, 17 …), a placeholder with
        // category id -1 is inserted at i unless contains finds an equal element. The loop bound
        // reads phrases.size() on every pass, so inserted rows also receive a flag.
        for (int i = 0; i < phrases.size(); i++) {
            favoriteFlags.add(false);
            // Every sixth row is a placeholder item with category id -1
            if (((i + 1) % 6) == 0) {
                ConversationLine placeholder = new ConversationLine();
                placeholder.categoryId = (-1);
                if (!phrases.contains(placeholder)) {
                    phrases.add(i, placeholder);
                }
                if (!searchResults.contains(placeholder)) {
                    searchResults.add(i, placeholder);
                }
            }
        }

        // A row is flagged when some saved favourite has the same English text as phrases at that
        // index. The break keeps the first match; with no match the last comparison leaves it
        // false. With no saved favourites the inner loop never runs and every flag stays false.
        for (int i = 0; i < favoriteFlags.size(); i++) {
            for (int j = 0; j < savedPhrases.size(); j++) {

                if (savedPhrases.get(j).getEnglish().equals(phrases.get(i).english)) {
                    favoriteFlags.set(i,true);
                    break;
                } else {
                    favoriteFlags.set(i,false);

                }
            }
        }

        Dialog dialog = AssetUtils.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            AssetUtils.progressDialog.dismiss();
        }
        // The adapter shows searchResults with favoriteFlags and reports row taps back to this
        // activity.
        this.adapter = new DetailAdapter(this, searchResults, this, favoriteFlags);
        recyclerView.setAdapter(this.adapter);
    }

    // Lets outside callbacks run the inherited back handling without the interstitial check
    public static void invokeSuperOnBackPressed(DetailActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Up hides the keyboard, shows the play-all button again and goes through onBackPressed, so
     * the interstitial check still applies. The search item hides the button, and any other item
     * goes to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            AssetUtils.hideKeyboard(this);
            this.ivAllPlay.setVisibility(View.VISIBLE);
            onBackPressed();
            return true;
        } else if (itemId != R.id.menu_search) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            this.ivAllPlay.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Builds a new MediaPlayer over the asset slice at audio/ plus the name from
     * AssetUtils.getAudioFileName and prepares it asynchronously; the prepared and completion
     * listeners receive this activity.
     */
    public final void playAudio(final Activity activity, final String voice, final DetailAdapter adapter) {
        try {
            String audioFileName = AssetUtils.getAudioFileName(activity, voice);
            Log.d("=== audioName", voice + " ");
            AssetFileDescriptor descriptor = activity.getAssets().openFd("audio/" + audioFileName);
            Log.d("=== afd", descriptor.toString() + " ");
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // setDataSource has already taken the offset and length, so the descriptor is closed
            // at once.
            descriptor.close();
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener(new DetailPreparedListener(this));

            // playingIndex becomes currentIndex, or 0 when they are already equal. Example:
            // currentIndex 0, playingIndex -1 gives 0; currentIndex 0, playingIndex 0 also gives
            // 0.
            if (currentIndex != playingIndex) {
                playingIndex = currentIndex;
            } else {
                playingIndex = 0;
            }
            adapter.notifyDataSetChanged();
            this.ivAllPlay.setImageResource(R.drawable.all_pause_);
            this.mediaPlayer.setOnCompletionListener(new DetailCompletionListener(this, adapter));
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Runs AppCompatActivity's back handling directly, skipping both the interstitial check and
     * the audio cleanup in onBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
