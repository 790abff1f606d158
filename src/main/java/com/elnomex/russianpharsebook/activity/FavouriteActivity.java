/*
 * Shows the saved favourites from FavouritesManager in a RecyclerView, plays each entry's audio
 * asset, and deletes entries one at a time or all at once. refreshList reloads favourites and
 * mList from the repository and rebuilds checkedStates with one flag per favourite, keeping the
 * three lists index-aligned with the adapter; each deletion goes through it. One MediaPlayer is
 * held at a time, and the static DetailActivity.playingIndex tracks the playing row; back
 * navigation resets it to -1. refreshList needs favouriteRepository, which onCreate creates just
 * before the first call.
 */
package com.elnomex.russianpharsebook.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdLoadRequest;

import model.FavouriteItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.learnspanish.offline.translator.R;
import com.elnomex.russianpharsebook.adapter.FavouriteAdapter;

import app.selection.ItemActionListener;

import utils.FavouritesManager;
import utils.AssetUtils;
import utils.ClearAllTransaction;

import java.util.ArrayList;

public class FavouriteActivity extends AppCompatActivity implements ItemActionListener {
    @BindView(R.id.adView)
    public AdView mAdView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.relativeFavouriteList)
    public RelativeLayout relativeFavouriteList;
    @BindView(R.id.relativeNoData)
    public RelativeLayout relativeNoData;
    @BindView(R.id.fabDeleteAll)
    public FloatingActionButton fabDeleteAll;
    @BindView(R.id.relativeSearch)
    public RelativeLayout relativeSearch;
    /**
     * Source of the favourites; its database field runs the delete-all transaction.
     */
    public FavouritesManager favouriteRepository;
    public ArrayList<FavouriteItem> favourites = new ArrayList<>();
    public FavouriteAdapter adapter;
    /**
     * One flag per favourite, all true after each refresh; false marks a row whose checkbox was
     * just cleared.
     */
    public ArrayList<Boolean> checkedStates = new ArrayList<>();
    public MediaPlayer mediaPlayer;
    /**
     * Second copy of the favourites, used for audio lookup while the search panel is visible.
     */
    public ArrayList<FavouriteItem> mList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        Drawable background = getResources().getDrawable(R.color.black);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);
        setContentView(R.layout.activity_favourite);
        // ButterKnife fills the @BindView fields through FavouriteActivity_ViewBinding, so this
        // must run before toolbar and mAdView are used below.
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        this.toolbar.setTitleTextColor(Color.WHITE);
        this.toolbar.setNavigationIcon(R.drawable.back_arrow_);
        // AdsInitListener ignores completion, so the banner load below goes ahead without waiting
        // for it.
        MobileAds.initialize(this, new AdsInitListener());
        AdLoadRequest adRequest = new AdLoadRequest(new AdLoadRequest.Builder());
        this.mAdView.loadAd(adRequest);
        this.favouriteRepository = new FavouritesManager();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.refreshList();
        fabDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FavouriteActivity.this);
                builder.setTitle(R.string.delete_all);
                builder.setMessage(R.string.confirmation_all_delete);
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming clears every favourite in one transaction; refreshList then
                        // shows the no-data layout.
                        FavouriteActivity.this.favouriteRepository.database.executeTransaction(new ClearAllTransaction());
                        FavouriteActivity.this.refreshList();

                    }
                };
                builder.setPositiveButton(android.R.string.yes, onClickListener);
                builder.setNegativeButton(android.R.string.no, null);
                Drawable alertIcon = getResources().getDrawable(R.drawable.ic_alert);
                builder.setIcon(alertIcon);
                final AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });
    }

    /**
     * Both lists are replaced by fresh repository reads, not filled in place. With no favourites,
     * the no-data layout replaces the list and the current adapter stays attached; otherwise a new
     * adapter is built over favourites and checkedStates.
     */
    public final void refreshList() {
        favourites.clear();
        mList.clear();
        favourites = favouriteRepository.getFavourites();
        mList = favouriteRepository.getFavourites();
        checkedStates.clear();
        if (favourites.size() > 0) {
            relativeFavouriteList.setVisibility(View.VISIBLE);
            relativeNoData.setVisibility(View.GONE);
            for (int i = 0; i < favourites.size(); i++) {
                checkedStates.add(true);
                if (i + 1 == EngToSpanishActivity.ZERO_VALUE) {
                    FavouriteItem placeholder = new FavouriteItem();
                    placeholder.viewType = -1;
                    favourites.add(i, placeholder);
                    mList.add(i, placeholder);
                }
            }
            adapter = new FavouriteAdapter(this, favourites, this, checkedStates);
            recyclerView.setAdapter(adapter);
        } else {
            relativeFavouriteList.setVisibility(View.GONE);
            relativeNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        // The search item is inflated but hidden on this screen.
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Hides the keyboard, then closes the search panel and reloads if it is open;
            // otherwise it acts as back, which also stops audio.
            case android.R.id.home:
                AssetUtils.hideKeyboard(this);

                if (relativeSearch.getVisibility() == View.VISIBLE) {
                    relativeSearch.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    refreshList();
                } else {
                    onBackPressed();
                }
                return true;
            case R.id.menu_search:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checkbox taps on a checked row delete that favourite and reload; on an unchecked row they
     * check it again. Other taps start a different row's audio, releasing the earlier player. A
     * tap on the playing row toggles pause and resume and clears playingIndex.
     */
    @Override
    public final void onItemAction(int position, boolean isPhraseRow, boolean checkbox) {
        // The position indexes favourites, mList and checkedStates together, and removal from the
        // repository is by the row's English text. refreshList then rebuilds all three lists, so
        // the local removals only bridge the gap until it runs.
        if (checkbox) {
            if (checkedStates.get(position)) {
                checkedStates.set(position, false);
                favouriteRepository.removeFavourite(favourites.get(position).getEnglish());
                favourites.remove(position);
                if (mList.size() > 0)
                    mList.remove(position);
                refreshList();
            } else {
                checkedStates.set(position, true);
            }
        } else if (position != DetailActivity.playingIndex) {
            // The earlier player is stopped if playing and released before a new one is made, so
            // only one player is held at a time.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            DetailActivity.playingIndex = position;
            // While search is visible the voice comes from mList, otherwise from favourites.
            playAudio(FavouriteActivity.this, relativeSearch.getVisibility() == View.VISIBLE ? mList.get(position).getVoice() : favourites.get(position).getVoice(), adapter);
        } else {
            DetailActivity.playingIndex = -1;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            }
        }
        // Redraws so rows reflect the new playingIndex and checked states.
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the voice's file under audio/ in assets and prepares it asynchronously; any failure,
     * such as a missing asset, is caught and nothing plays.
     */
    public final void playAudio(final Activity activity, String voice, final FavouriteAdapter favouriteAdapter) {
        try {
            String audioFileName = AssetUtils.getAudioFileName(activity, voice);
            AssetFileDescriptor descriptor = activity.getAssets().openFd("audio/" + audioFileName);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The descriptor is closed once setDataSource has taken it.
            descriptor.close();
            mediaPlayer.prepareAsync();
            // Preparation finishes later; the listeners attached here receive this activity, and
            // the completion one also receives the adapter.
            mediaPlayer.setOnPreparedListener(new FavouritePreparedListener(this));
            mediaPlayer.setOnCompletionListener(new FavouriteCompletionListener(this, favouriteAdapter));
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * A playing track is stopped, any track is released, and the shared playing index is reset
     * even when nothing was playing.
     */
    @Override
    public final void onBackPressed() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        DetailActivity.playingIndex = -1;
        super.onBackPressed();
    }
}
