/*
 * Robolectric tests of the phrasebook screens: category grid, category and conversation lists,
 * search, favourites, audio playback and the interstitial cadence. start builds an activity and
 * idles the main looper. row lays the whole RecyclerView out so any adapter position has a bound
 * holder. stored reads favourites back from Realm, so assertions cover both the screen and what
 * was saved. The data checked holds 24 phrases, five regular categories and two conversations.
 */
package com.elnomex.russianpharsebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elnomex.russianpharsebook.activity.DetailActivity;
import com.elnomex.russianpharsebook.activity.FavouriteActivity;
import com.elnomex.russianpharsebook.activity.MainActivity;
import com.elnomex.russianpharsebook.activity.SimpleConversationsActivity;
import com.google.android.gms.ads.MobileAds;
import com.learnspanish.offline.translator.R;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import model.ConversationLine;
import model.FavouriteItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import rate.RateManager;
import utils.FavouritesManager;
import utils.AssetUtils;

@RunWith(RobolectricTestRunner.class)
public class PhrasebookTest {
    /**
     * Row view ids for the heart, the play button and the english text.
     */
    private static final int FAV = R.id.ivFavourite, PLAY = R.id.ivPlay, NAME = R.id.tvEnglishName;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Playback and ad state are statics that survive between tests. The shared player is
        // released and no row is marked playing.
        AssetUtils.adCounter = 0;
        DetailActivity.playingIndex = -1;
        AssetUtils.stopAudio();
        MobileAds.failLoads = false;
        RateManager.instance = null;
        // Every sound reports 100 ms long with no preparation delay, so playback ends after 100 ms
        // of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void gridShowsRegularCategoriesInTwoColumnsAndATapOpensOne() {
        // With ad loads failing, a category tap opens its screen directly instead of after an
        // interstitial.
        MobileAds.failLoads = true;
        MainActivity m = start(MainActivity.class, null);
        RecyclerView rv = m.categoryRecyclerView;
        assertEquals(Arrays.asList("Greetings", "Travel", "Food", "Numbers", "Emergencies"), texts(rv, R.id.tvCategoryName));
        // Two columns: rows 0 and 1 share a top, and row 2 starts lower.
        assertEquals(row(rv, 0).itemView.getTop(), row(rv, 1).itemView.getTop());
        assertTrue(row(rv, 2).itemView.getTop() > row(rv, 1).itemView.getTop());
        row(rv, 2).itemView.performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Food", next.getStringExtra(ctx.getString(R.string.category_name)));
        // Food is category id 3. The false extra is read with a default of true, so a missing
        // extra would fail.
        assertEquals(3, next.getIntExtra(ctx.getString(R.string.category_id), -1));
        assertFalse(next.getBooleanExtra("isFromConversation", true));
    }

    @Test
    public void categoryShowsItsPhrasesWithAPlaceholderAsTheSixthRow() {
        DetailActivity d = greetings();
        RecyclerView rv = d.recyclerView;
        assertEquals("Greetings", d.getSupportActionBar().getTitle());
        // Nine adapter rows hold eight phrases. Position 5 is a placeholder with no english text
        // view, so text gives null.
        assertEquals(Arrays.asList("Hello", "Good morning", "Good night", "How are you?", "Thank you", null,
                "Please", "Goodbye", "Nice to meet you"), texts(rv, NAME));
        assertEquals("Hola", text(rv, 0, R.id.tvRussianName));
        assertEquals("OH-lah", text(rv, 0, R.id.tvPronounce));
        // The placeholder's card is hidden.
        assertEquals(View.GONE, row(rv, 5).itemView.findViewById(R.id.cardViewItem).getVisibility());
    }

    @Test
    public void phrasePlaysPausesAndPlaysAgainAndPlayAllGoesInOrder() {
        DetailActivity d = greetings();
        RecyclerView rv = d.recyclerView;
        // One tap plays, a second pauses the same player without releasing it, and a third
        // resumes.
        tap(rv, 1, PLAY);
        assertEquals(R.drawable.pause, icon(rv, 1, PLAY));
        assertTrue(AssetUtils.mediaPlayer.isPlaying());
        tap(rv, 1, PLAY);
        assertEquals(R.drawable.play_btn, icon(rv, 1, PLAY));
        assertFalse(AssetUtils.mediaPlayer.isPlaying());
        tap(rv, 1, PLAY);
        assertEquals(R.drawable.pause, icon(rv, 1, PLAY));
        assertTrue(AssetUtils.mediaPlayer.isPlaying());
        // 150 ms passes the 100 ms sound, so completion releases the shared player and resets the
        // icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertNull(AssetUtils.mediaPlayer);
        assertEquals(R.drawable.play_btn, icon(rv, 1, PLAY));

        d.ivAllPlay.performClick();
        List<Integer> played = new ArrayList<>();
        // Play-all advances on each completion. The loop records the playing row per step, stops
        // at -1, and is capped at 20 steps.
        while (DetailActivity.playingIndex != -1 && played.size() < 20) {
            idle();
            assertTrue(d.mediaPlayer.isPlaying());
            played.add(DetailActivity.playingIndex);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The placeholder at position 5 is skipped.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 6, 7, 8), played);
        assertEquals(R.drawable.all_play, shadowOf(d.ivAllPlay.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void heartStaysRightWhenReopenedAndAfterARestart() {
        RecyclerView rv = greetings().recyclerView;
        // The heart must survive reopening the screen and a fresh Realm.init, and so must turning
        // it off.
        tap(rv, 0, FAV);
        assertEquals(R.drawable.fav, icon(rv, 0, FAV));
        assertEquals(Arrays.asList("Hello"), stored());
        assertEquals(R.drawable.fav, icon(greetings().recyclerView, 0, FAV));
        // Realm.init runs again, as on a new start, before the screen is reopened.
        Realm.init(ctx);
        rv = greetings().recyclerView;
        assertEquals(R.drawable.fav, icon(rv, 0, FAV));
        tap(rv, 0, FAV);
        assertEquals(R.drawable.unfav, icon(rv, 0, FAV));
        assertEquals(Arrays.asList(), stored());
        Realm.init(ctx);
        assertEquals(R.drawable.unfav, icon(greetings().recyclerView, 0, FAV));
    }

    @Test
    public void searchesAllPhrasesAndWithinACategory() {
        MainActivity m = start(MainActivity.class, null);
        // Search hides the category grid and shows the search panel.
        shadowOf(m).clickMenuItem(R.id.menu_search);
        assertEquals(View.VISIBLE, m.relativeSearch.getVisibility());
        assertEquals(View.GONE, m.categoryRecyclerView.getVisibility());
        // hola finds Hello, so the search also matches the Spanish text.
        m.edtSearch.setText("hola");
        assertEquals(Arrays.asList("Hello"), texts(m.searchRecyclerView, NAME));

        DetailActivity d = greetings();
        ((EditText) d.findViewById(R.id.edtSearch1)).setText("night");
        assertEquals(Arrays.asList("Good night"), texts(d.recyclerView, NAME));
    }

    @Test
    public void favouritesScreenListsPlaysDeletesOneAndAllThenShowsNoData() {
        // Saved in this order, so the screen lists Hello, then Goodbye.
        new FavouritesManager().saveFavourites(new ArrayList<>(Arrays.asList(favourite("Hello"), favourite("Goodbye"))));
        FavouriteActivity f = start(FavouriteActivity.class, null);
        RecyclerView rv = f.recyclerView;
        assertEquals(Arrays.asList("Hello", "Goodbye"), texts(rv, NAME));
        // Each favourite shows its category name.
        assertEquals("Greetings", text(rv, 1, R.id.tvCategoryName));
        tap(rv, 1, PLAY);
        assertEquals(R.drawable.pause, icon(rv, 1, PLAY));
        assertTrue(f.mediaPlayer.isPlaying());
        // Held so its state can be read after another row plays.
        MediaPlayer paused = f.mediaPlayer;
        tap(rv, 1, PLAY);
        tap(rv, 0, PLAY);                       // another row: the paused player is released
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        // Unfavouriting here deletes the phrase from Realm and drops its row.
        tap(rv, 0, FAV);
        assertEquals(Arrays.asList("Goodbye"), stored());
        assertEquals(Arrays.asList("Goodbye"), texts(rv, NAME));
        // Delete-all only asks first; nothing is deleted until the dialog's positive button.
        f.fabDeleteAll.performClick();
        assertEquals(Arrays.asList("Goodbye"), stored());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After idling, Realm is empty and the screen swaps the list for the no-data view.
        idle();
        assertEquals(Arrays.asList(), stored());
        assertEquals(View.VISIBLE, f.relativeNoData.getVisibility());
        assertEquals(View.GONE, f.relativeFavouriteList.getVisibility());
    }

    @Test
    public void conversationRowOpensItsLinesUnderItsTitle() {
        // The title comes from the category name extra.
        Intent in = new Intent(ctx, SimpleConversationsActivity.class).putExtra(ctx.getString(R.string.category_name), "Conversations");
        SimpleConversationsActivity s = start(SimpleConversationsActivity.class, in);
        assertEquals("Conversations", s.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Meeting someone", "At the café"), texts(s.recyclerView, NAME));
        // Row 1 opens a detail screen titled with the conversation's title and listing its lines.
        row(s.recyclerView, 1).itemView.performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        DetailActivity d = start(DetailActivity.class, next);
        assertEquals("At the café", d.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Good afternoon. A coffee, please", "Anything else?",
                "No, thank you. How much is it?", "Two euros"), texts(d.recyclerView, NAME));
    }

    // Rule: an ad on every other category tap, the category opening after it; none loaded, no ad
    @Test
    public void categoryTapAdCadence() {
        MainActivity m = start(MainActivity.class, null);
        RecyclerView rv = m.categoryRecyclerView;
        // Counter 0: the tap shows an ad, moves the counter to 1, and holds the category back
        // until the looper runs.
        row(rv, 0).itemView.performClick();
        assertEquals(1, AssetUtils.adCounter);
        assertNull(shadowOf(m).getNextStartedActivity());
        idle();
        assertEquals("Greetings", shadowOf(m).getNextStartedActivity().getStringExtra(ctx.getString(R.string.category_name)));
        // Counter 1: no ad; the counter moves to 2 and the category opens at once.
        row(rv, 1).itemView.performClick();
        assertEquals(2, AssetUtils.adCounter);
        assertEquals("Travel", shadowOf(m).getNextStartedActivity().getStringExtra(ctx.getString(R.string.category_name)));
        // Counter 2 with no ad loaded: the counter stays at 2 and the category opens directly.
        MobileAds.failLoads = true;
        row(rv, 2).itemView.performClick();
        assertEquals(2, AssetUtils.adCounter);
        assertEquals("Food", shadowOf(m).getNextStartedActivity().getStringExtra(ctx.getString(R.string.category_name)));
    }

    // Rule: a placeholder every sixth row, favourite flags staying on their phrases around them
    @Test
    public void placeholdersRecurAndFlagsStayAligned() {
        // 13 lines give 15 rows, with placeholders at 5 and 11. Position 12 is line L10: 12 minus
        // the two placeholders before it.
        RecyclerView rv = conversation(13).recyclerView;
        tap(rv, 12, FAV);
        assertEquals(Arrays.asList("L10"), stored());
        // After reopening, the heart is on row 12 only, not on its neighbours 10 and 13.
        rv = conversation(13).recyclerView;
        List<String> t = texts(rv, NAME);
        assertEquals(15, t.size());
        assertNull(t.get(5));
        assertNull(t.get(11));
        assertEquals("L10", t.get(12));
        assertEquals(R.drawable.unfav, icon(rv, 10, FAV));
        assertEquals(R.drawable.fav, icon(rv, 12, FAV));
        assertEquals(R.drawable.unfav, icon(rv, 13, FAV));
    }

    // Rule: saving by english replaces, and a removed favourite is not stored again by a later add
    @Test
    public void favouritesUpsertByEnglishAndARemovedOneStaysRemoved() {
        RecyclerView rv = greetings().recyclerView;
        // Hello on, Good morning on, Hello off, Good night on. Removal takes Hello out, and later
        // additions append.
        tap(rv, 0, FAV);
        tap(rv, 1, FAV);
        assertEquals(Arrays.asList("Hello", "Good morning"), stored());
        tap(rv, 0, FAV);
        tap(rv, 2, FAV);
        assertEquals(Arrays.asList("Good morning", "Good night"), stored());
        MainActivity m = start(MainActivity.class, null);   // the same on the phrasebook's search
        shadowOf(m).clickMenuItem(R.id.menu_search);
        m.edtSearch.setText("bye");
        // Goodbye is added, then removed, and does not come back when Hello is added.
        tap(m.searchRecyclerView, 0, FAV);
        tap(m.searchRecyclerView, 0, FAV);
        m.edtSearch.setText("hello");
        tap(m.searchRecyclerView, 0, FAV);
        assertEquals(Arrays.asList("Good morning", "Good night", "Hello"), stored());
    }

    // Rule: after a search the heart acts on the phrase shown, and keeps its flag on resume
    @Test
    public void heartTogglesTheShownPhraseAfterASearch() {
        DetailActivity d = greetings();
        d.edtSearch.setText("night");
        // After filtering, row 0 is Good night, and the heart acts on it rather than on Hello, the
        // unfiltered row 0.
        tap(d.recyclerView, 0, FAV);
        assertEquals(R.drawable.fav, icon(d.recyclerView, 0, FAV));
        assertEquals(Arrays.asList("Good night"), stored());

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        shadowOf(m).clickMenuItem(R.id.menu_search);
        m.edtSearch.setText("bye");
        tap(m.searchRecyclerView, 0, FAV);
        assertEquals(Arrays.asList("Good night", "Goodbye"), stored());
        // Pausing and resuming must keep both the filtered list and the heart already set.
        c.pause().resume();
        assertEquals(Arrays.asList("Goodbye"), texts(m.searchRecyclerView, NAME));
        assertEquals(R.drawable.fav, icon(m.searchRecyclerView, 0, FAV));
    }

    // Rule: search ignores case, and clearing it shows every phrase again
    @Test
    public void searchIgnoresCaseAndClearingRestoresTheList() {
        MainActivity m = start(MainActivity.class, null);
        shadowOf(m).clickMenuItem(R.id.menu_search);
        // All 24 phrases are listed before typing.
        int all = m.searchRecyclerView.getAdapter().getItemCount();
        assertEquals(24, all);
        // Upper-case GOOD matches the three Good phrases; an empty query restores all 24.
        m.edtSearch.setText("GOOD");
        assertEquals(Arrays.asList("Good morning", "Good night", "Goodbye"), texts(m.searchRecyclerView, NAME));
        m.edtSearch.setText("");
        assertEquals(all, texts(m.searchRecyclerView, NAME).size());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through to visible, and idling then runs what those steps
        // posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private DetailActivity greetings() {
        // Greetings is category id 1.
        return start(DetailActivity.class, new Intent(ctx, DetailActivity.class).putExtra("isFromConversation", false)
                .putExtra(ctx.getString(R.string.category_name), "Greetings").putExtra(ctx.getString(R.string.category_id), 1));
    }

    private DetailActivity conversation(int size) {
        // Builds lines L0 to L(size-1), each with voice hello, passed as the list extra with
        // isFromConversation set.
        ArrayList<ConversationLine> lines = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ConversationLine line = new ConversationLine();
            line.english = "L" + i;
            line.voice = "hello";
            lines.add(line);
        }
        return start(DetailActivity.class, new Intent(ctx, DetailActivity.class).putExtra("isFromConversation", true)
                .putExtra(ctx.getString(R.string.category_name), "Talk").putExtra("conversationDetailBeanArrayList", lines));
    }

    private static FavouriteItem favourite(String english) {
        FavouriteItem item = new FavouriteItem();
        item.english = english;
        // The voice is the lower-case english, so Hello uses hello.
        item.voice = english.toLowerCase();
        item.categoryName = "Greetings";
        return item;
    }

    private static List<String> stored() {
        // English texts of the stored favourites, in the order Realm returns them.
        return new FavouritesManager().getFavourites().stream().map(f -> f.english).collect(Collectors.toList());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the whole list out (tall enough for every row) and returns the row's holder. */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        // RecyclerView binds only rows that fit. The 40000-pixel height gives every tested
        // position a holder, where findViewHolderForAdapterPosition would otherwise give null.
        idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return rv.findViewHolderForAdapterPosition(i);
    }

    private static void tap(RecyclerView rv, int i, int id) {
        row(rv, i).itemView.findViewById(id).performClick();
    }

    private static String text(RecyclerView rv, int i, int id) {
        TextView view = row(rv, i).itemView.findViewById(id);
        // Null when the row has no such view, as on a placeholder.
        return view == null ? null : view.getText().toString();
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(text(rv, i, id));
        }
        return out;
    }

    private static int icon(RecyclerView rv, int i, int id) {
        // The drawable's resource id, as Robolectric recorded it when the drawable was created.
        return shadowOf(((ImageView) row(rv, i).itemView.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
