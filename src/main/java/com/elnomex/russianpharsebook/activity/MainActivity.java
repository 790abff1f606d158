/*
 * Category grid and phrase list screen: onCreate schedules a daily reminder alarm, loads banner
 * and interstitial ads, may show a rate dialog, and then parses the JSON asset into grid
 * categories and phrase lines. Category taps pass through onItemAction to an interstitial gate and
 * then to openDetail, while phrase-row taps toggle favourites or audio. The phrase list is
 * details, or filteredDetails while the search box has text, and favoriteFlags stays index-aligned
 * with whichever list refreshDetailList last received. refreshDetailList needs favouritesManager
 * to exist, since every call, including the one from onResume, reads the stored favourites.
 */
package com.elnomex.russianpharsebook.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdLoadRequest;

import model.Category;
import model.ConversationLine;
import model.FavouriteItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.learnspanish.offline.translator.R;
import com.elnomex.russianpharsebook.adapter.CategoryAdapter;
import com.elnomex.russianpharsebook.adapter.DetailAdapter;
import com.elnomex.russianpharsebook.reminder.AlarmReceiver;

import app.selection.ItemActionListener;

import utils.FavouritesManager;
import utils.AssetUtils;
import utils.ReminderSettings;

import rate.LogListener;
import rate.RateDialogConfig;
import rate.RateManager;
import rate.RateNegativeListener;
import rate.RateNeutralListener;
import rate.RatePositiveListener;

import ads.InterstitialAd;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ItemActionListener {
    @BindView(R.id.categoryRecyclerView)
    public RecyclerView categoryRecyclerView;
    @BindView(R.id.searchRecyclerView)
    public RecyclerView searchRecyclerView;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.relativeSearch)
    public RelativeLayout relativeSearch;
    /**
     * Rebuilt by every refreshDetailList call; onItemAction calls notifyDataSetChanged on it after
     * changing flags or playback.
     */
    public DetailAdapter detailAdapter;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.adView)
    public AdView mAdView;
    public FavouritesManager favouritesManager;
    public static final int SPAN_COUNT_DEFAULT = 0;
    /**
     * Full-row span in the grid's SpanSizeLookup, equal to the grid's two columns.
     */
    public int spanCount = 2;
    public ArrayList<Category> categories = new ArrayList<>();
    /**
     * Phrase lines parsed from the asset; rows index into this list while the search box is empty.
     */
    public ArrayList<ConversationLine> details = new ArrayList<>();

    /**
     * Rows index into this list instead of details while edtSearch holds any text.
     */
    public ArrayList<ConversationLine> filteredDetails = new ArrayList<>();

    /**
     * One flag per row of the list passed to refreshDetailList, true when a stored favourite has
     * the same english text.
     */
    public ArrayList<Boolean> favoriteFlags = new ArrayList<>();
    public ArrayList<FavouriteItem> savedFavorites = new ArrayList<>();
    /**
     * Favourites added during this activity's life; the whole list is passed to saveFavourites on
     * each add and trimmed by english text on removal.
     */
    public ArrayList<FavouriteItem> pendingFavorites = new ArrayList<>();
    /**
     * The two categories that parsing splits off from the grid by name.
     */
    public ArrayList<Category> conversationCategories = new ArrayList<>();
    public InterstitialAd interstitialAd;
    /**
     * Set to the tapped index on every call, before any branch.
     */
    public int selectedPosition;

    /**
     * isPhraseRow true means a phrase-row action, where isFav picks the favourite toggle over audio;
     * false means a category tap, gated by the interstitial counter.
     */
    @Override
    public final void onItemAction(int selectedItem, boolean isPhraseRow, boolean isFav) {

        selectedPosition = selectedItem;

        if (isPhraseRow) {
            if (isFav) {
                if (favoriteFlags.get(selectedItem)) {

                    favoriteFlags.set(selectedItem, false);
                    // Search text decides which list the index refers to; each branch repeats this
                    // rule, so it must match the list the adapter shows.
                    favouritesManager.removeFavourite((edtSearch.getText().length() > 0 ? filteredDetails.get(selectedItem).english : details.get(selectedItem).english));
                    // Also drops any copy added this session, so a later add does not save the
                    // removed phrase again from pendingFavorites.
                    pendingFavorites.removeIf(item -> item.english.equals((edtSearch.getText().length() > 0 ? filteredDetails : details).get(selectedItem).english));
                } else {
                    favoriteFlags.set(selectedItem, true);
                    addToFavorites(edtSearch.getText().length() > 0 ? filteredDetails.get(selectedItem) : details.get(selectedItem));
                }
            } else {
                // DetailActivity.playingIndex is static state shared with DetailActivity. Example:
                // with row 3 playing, tapping row 3 sets -1 and pauses; tapping row 3 again no
                // longer matches -1, so the audio is stopped and the clip is played again instead
                // of resumed.
                if (selectedItem != DetailActivity.playingIndex) {
                    //stopping previously playing audio
                    AssetUtils.stopAudio();

                    DetailActivity.playingIndex = selectedItem;
                    AssetUtils.playAudio(this, (edtSearch.getText().length() > 0 ? filteredDetails.get(selectedItem).voice : details.get(selectedItem).voice), detailAdapter);
                } else {
                    DetailActivity.playingIndex = -1;
                    // With no player, the tap only clears playingIndex.
                    if (AssetUtils.mediaPlayer != null) {
                        if (AssetUtils.mediaPlayer.isPlaying()) {
                            AssetUtils.mediaPlayer.pause();
                        } else {
                            AssetUtils.mediaPlayer.start();
                        }
                    }
                }
            }

            // Redraws all rows after either kind of change.
            detailAdapter.notifyDataSetChanged();
        } else {
            // adCounter cycles 0, 1, 2, 1, 2 and so on. States 0 and 2 show a loaded ad
            // and set 1; state 1 becomes 2 and opens directly, so an ad comes on every other tap.
            // With no ad ready, the state is left alone, another load starts and the detail opens.
            if (AssetUtils.adCounter == 0 || AssetUtils.adCounter == 2) {
                if (interstitialAd != null) {
                    AssetUtils.adCounter = 1;
                    interstitialAd.show(this);
                } else {
                    loadInterstitialAd();
                    // The detail opens without waiting for the new load.
                    openDetail(selectedItem);
                }
            } else {
                AssetUtils.adCounter = AssetUtils.adCounter + 1;
                openDetail(selectedItem);
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is set up before setContentView; the flag is needed for setStatusBarColor
        // below to take effect, and the transparent status bar sits over a black window
        // background.
        Window window = getWindow();
        Drawable background = getResources().getDrawable(R.color.black);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);

        setContentView(R.layout.activity_main);
        // Fills every @BindView field, so it must follow setContentView and come before toolbar,
        // mAdView and the recycler views are used.
        ButterKnife.bind(MainActivity.this);
        new Dialog(this);
        toolbar.setTitle(R.string.app_name);
        toolbar.setNavigationIcon(R.drawable.arrow_back);

        loadInterstitialAd();


        Log.d("=== localNotification", "localNotification: ");

        // Hour and minute come back as strings and go through Integer.parseInt, so a non-numeric
        // value throws here.
        ReminderSettings settings = new ReminderSettings(MainActivity.this);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());


        Log.d("=== currente time", System.currentTimeMillis() + " ");

        // schedule for today if the reminder time has not passed yet, otherwise for tomorrow
        if (calendar.getTime().getHours() < Integer.parseInt(settings.getHour())
                || (calendar.getTime().getHours() == Integer.parseInt(settings.getHour())
                && calendar.getTime().getMinutes() <= Integer.parseInt(settings.getMinute()))) {
            // Example with a stored 20:30: at 20:30 the minute test uses <=, so today at 20:30:00
            // is kept, and at 20:31 the else branch picks tomorrow. Only SECOND is zeroed, so
            // milliseconds keep their current value.
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(settings.getHour()));
            calendar.set(Calendar.MINUTE, Integer.parseInt(settings.getMinute()));
            calendar.set(Calendar.SECOND, 0);
            Log.d("=== time", settings.getHour() + settings.getMinute() + " ");
            Toast.makeText(MainActivity.this, "Time " + settings.getHour() + settings.getMinute(), Toast.LENGTH_SHORT).show();

        } else {
            // Calendar is lenient by default, so day 31 plus one rolls into the first of the next
            // month.
            calendar.set(Calendar.DATE, calendar.getTime().getDate() + 1);
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(settings.getHour()));
            calendar.set(Calendar.MINUTE, Integer.parseInt(settings.getMinute()));
            Log.d("=== time else", settings.getHour() + settings.getMinute() + " ");

            calendar.set(Calendar.SECOND, 0);
        }

        Intent intent = new Intent(MainActivity.this, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every creation,
        // so setRepeating replaces the earlier alarm instead of adding another; FLAG_IMMUTABLE
        // supplies the mutability flag that newer Android versions require.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Repeats every INTERVAL_DAY from the chosen start and wakes the device in RTC_WAKEUP
        // mode.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        // A tap anywhere on the toolbar closes this screen.
        toolbar.setOnClickListener(v -> finish());
        MobileAds.initialize(MainActivity.this, new MobileAdsInitListener());
        AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
        AdLoadRequest adRequest = new AdLoadRequest(builder);
        // The banner loads after the SDK initialize call; the listener does nothing when
        // initialization completes.
        mAdView.loadAd(adRequest);
        favouritesManager = new FavouritesManager();
        PreferenceManager.getDefaultSharedPreferences(this);

        // Double-checked creation: the lock keeps concurrent first calls to one RateManager, and
        // later calls skip the lock.
        if (RateManager.instance == null) {
            synchronized (RateManager.class) {
                if (RateManager.instance == null) {
                    RateManager.instance = new RateManager(this);
                }
            }
        }
        RateManager rateManager = RateManager.instance;

        // Settings are written straight into the shared singleton, so each creation of this screen
        // sets them again before the checks below read them.
        RateDialogConfig config = rateManager.config;
        config.promptDays = 1;
        rateManager.daysAfterInstall = 2;
        rateManager.launchTimes = 5;
        rateManager.remindDays = 2;
        config.showNeutral = true;
        rateManager.forceShow = false;
        config.cancelable = false;
        config.listener = new WeakReference<>(new MainActivityLogger());
        config.titleResId = R.string.rate_dialog_title;
        config.messageResId = R.string.rate_message;
        config.neutralTextResId = R.string.remind_later;
        config.negativeTextResId = R.string.never;
        config.positiveTextResId = R.string.rate_dialog_ok;

        // remember the install date once and count this launch
        if (rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        Context rateContext = rateManager.context;
        // Counts every creation of this activity, recreations included, not only app starts.
        int launchTimes = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();

        boolean showRateDialog;
        // forceShow was set false above, so this computed branch runs. Example: the fifth
        // creation, three days after install, with no remind time stored (0) and the agree flag at
        // its default true, passes all four tests. The day products use int arithmetic: 2 days
        // give 172,800,000 ms, and more than 24 days would exceed the int range.
        if (!rateManager.forceShow) {
            showRateDialog = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getBoolean("android_rate_is_agree_show_dialog", true)
                    && rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) >= rateManager.launchTimes
                    && new Date().getTime() - rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0L)
                    >= rateManager.daysAfterInstall * 24 * 60 * 60 * 1000
                    && new Date().getTime() - rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_remind_interval", 0L)
                    >= rateManager.remindDays * 24 * 60 * 60 * 1000;
        } else {
            showRateDialog = true;
        }
        if (showRateDialog) {
            // Skipped while the activity is finishing, since a dialog needs a live window.
            if (!isFinishing()) {
                // Theme 0 on other versions leaves the dialog on the context's default alert
                // dialog theme.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this,
                        Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                                ? R.style.CustomLollipopDialogStyle : 0);
                dialogBuilder.setMessage(getString(config.messageResId));
                dialogBuilder.setTitle(getString(config.titleResId));
                dialogBuilder.setCancelable(config.cancelable);
                Reference<LogListener> listenerReference = config.listener;
                // The logger is held only through the WeakReference set above, so get() can return
                // null, and the buttons then receive a null listener.
                LogListener listener = listenerReference != null ? listenerReference.get() : null;
                dialogBuilder.setPositiveButton(getString(config.positiveTextResId), new RatePositiveListener(config, this, listener));
                if (config.showNeutral) {
                    dialogBuilder.setNeutralButton(getString(config.neutralTextResId), new RateNeutralListener(this, listener));
                }
                dialogBuilder.setNegativeButton(getString(config.negativeTextResId), new RateNegativeListener(this, listener));
                dialogBuilder.create().show();
            }
        }


        // Two columns; the lookup gives spanCount only when position + 1 is 0, that is position
        // -1, so every position from 0 up takes one span and cells sit two per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                switch (position + 1) {
                    case 0:
                        return spanCount; //default should always be full width.
                    default:
                        return position == -1 ? spanCount : 1;
                }
            }
        });


        categoryRecyclerView.setLayoutManager(manager);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        try {
            JSONObject obj = new JSONObject(AssetUtils.readAssetFile(MainActivity.this, getString(R.string.json_file)));

            // Reset before parsing, so a failure after this point leaves categories empty and no
            // grid adapter set.
            categories = new ArrayList<>();


            JSONArray categoryArray = obj.getJSONArray("category");

            for (int i = 0; i < categoryArray.length(); i++) {
                Category category = new Category();
                JSONObject categoryJson = categoryArray.getJSONObject(i);

                // getInt and getString throw JSONException when a key is missing, which ends
                // parsing through the catch below.
                category.id = categoryJson.getInt("_id");
                category.name = categoryJson.getString("english");

                // These two names go to conversationCategories and never reach the grid, so
                // openDetail and addToFavorites do not see them.
                if (category.name.equals("Angry Words") || category.name.equals("Small Conversations")) {
                    conversationCategories.add(category);
                } else
                    categories.add(category);
            }


            if (categories.size() > 0) {
                for (int i = 0; i < categories.size(); i++) {

                    // A blank Category is inserted only when i + 1 is 0; for i from 0 upward the
                    // default branch runs, so the parsed order is kept.
                    switch (i + 1) {

                        case 0:
                            categories.add(i, new Category());
                            break;
                        default:
                            break;
                    }

                }

                // This activity is passed as the grid's ItemActionListener.
                CategoryAdapter categoryAdapter = new CategoryAdapter(MainActivity.this, categories, this);
                categoryRecyclerView.setAdapter(categoryAdapter);
            }

            // Phrase lines come from the same JSON object through AssetUtils.
            details = AssetUtils.parsePhrases(obj);

            for (int i = 0; i < details.size(); i++) {

                // Same pattern as the category loop: a placeholder with categoryId -1 is added
                // only when i + 1 is 0.
                switch (i + 1) {

                    case 0:
                        ConversationLine conversationLine = new ConversationLine();
                        conversationLine.categoryId = -1;
                        details.add(i, conversationLine);
                        break;
                    default:
                        break;
                }
            }

            // Builds the favourite flags and the search adapter over the full list.
            refreshDetailList(details);

        } catch (JSONException e) {
            // Parse errors are only printed; the screen stays up with whatever lists were built
            // before the failure.
            e.printStackTrace();
        }

        // Attached only after the lists exist; the watcher receives this activity.
        edtSearch.addTextChangedListener(new MainSearchWatcher(this));


    }

    /**
     * Copies the phrase into a FavouriteItem and looks up its category name by id in categories.
     * The loop does not stop at a match, so with duplicate ids the last one wins, and phrases from
     * the two conversation categories get no name set here.
     */
    public final void addToFavorites(ConversationLine lineItem) {
        FavouriteItem favItem = new FavouriteItem();

        favItem.pinyin = lineItem.pinyin;
        favItem.spanish = lineItem.spanish;
        favItem.voice = lineItem.voice;
        favItem.id = lineItem.id;
        favItem.categoryId = lineItem.categoryId;
        favItem.english = lineItem.english;
        favItem.isFavourite = true;

        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).id == lineItem.categoryId) {
                favItem.categoryName = categories.get(i).name;
            }
        }

        pendingFavorites.add(favItem);
        // The whole pendingFavorites list, not just the new item, goes to saveFavourites.
        favouritesManager.saveFavourites(pendingFavorites);
    }


    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Search shows the full details list with fresh flags and hides the grid.
            case R.id.menu_search:
                refreshDetailList(details);
                relativeSearch.setVisibility(View.VISIBLE);
                searchRecyclerView.setVisibility(View.VISIBLE);
                categoryRecyclerView.setVisibility(View.GONE);
                return true;
        }
        // Every item returns true, so none reaches the superclass.
        return true;
    }


    /**
     * selectedItem indexes categories, the grid list, not the phrase lists; name and id travel as
     * extras keyed by string resources, with isFromConversation set to false.
     */
    public final void openDetail(int selectedItem) {
        Intent detailActivityIntent = new Intent(MainActivity.this, DetailActivity.class);
        detailActivityIntent.putExtra("isFromConversation", false);
        detailActivityIntent.putExtra(getString(R.string.category_name), categories.get(selectedItem).name);
        detailActivityIntent.putExtra(getString(R.string.category_id), categories.get(selectedItem).id);
        startActivity(detailActivityIntent);
    }

    @Override
    public final void onBackPressed() {
        finish();
        return;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds flags from the stored favourites each time the screen returns, so favourites
        // saved while away show up, for the list that is shown.
        refreshDetailList(edtSearch.getText().length() > 0 ? filteredDetails : details);
    }


    /**
     * Each call starts a new load, and the result goes to MainInterstitialLoadCallback, which
     * receives this activity.
     */
    public final void loadInterstitialAd() {
        AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
        AdLoadRequest adRequest = new AdLoadRequest(builder);
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712TEST", adRequest, new MainInterstitialLoadCallback(this));
    }

    /**
     * For each row the flag starts false and becomes true at the first stored favourite with
     * matching english text; for example, rows A and B with stored favourite B give false, true.
     * This costs rows times favourites comparisons, and each call replaces the adapter with a new
     * DetailAdapter.
     */
    public final void refreshDetailList(ArrayList<ConversationLine> lineItems) {
        savedFavorites.clear();
        // The cleared list is replaced by the manager's list, so matching uses the stored set as
        // of this call.
        savedFavorites = favouritesManager.getFavourites();
        favoriteFlags.clear();

        for (int i = 0; i < lineItems.size(); i++) {

            favoriteFlags.add(false);
            for (int j = 0; j < savedFavorites.size(); j++) {

                if (savedFavorites.get(j).getEnglish().equals(lineItems.get(i).english)) {
                    favoriteFlags.set(i, true);
                    break;
                } else
                    favoriteFlags.set(i, false);
            }

        }

        detailAdapter = new DetailAdapter(MainActivity.this, lineItems, this, favoriteFlags);
        searchRecyclerView.setAdapter(detailAdapter);
    }
}
