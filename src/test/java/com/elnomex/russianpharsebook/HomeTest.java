/*
 * Robolectric tests of the launcher screen. Each test launches the manifest's launcher activity,
 * then checks startup wiring, the home cards, the navigation drawer, the notification permission
 * request, or the timing of the app-open ad. Ads are observed only through MobileAds.failLoads and
 * the AppOpenManager log lines. Static flags are reset before each test so ad and rating state
 * cannot leak from one test into the next.
 */
package com.elnomex.russianpharsebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elnomex.russianpharsebook.activity.*;
import com.elnomex.russianpharsebook.util.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.learnspanish.offline.translator.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void reset() {
        // These statics can outlive a single test, so each goes back to its start value: no rate
        // manager, ad loads succeeding, counter at 0, and no ad showing.
        rate.RateManager.instance = null;
        MobileAds.failLoads = false;
        utils.AssetUtils.adCounter = 0;
        AppOpenManager.isShowingAd = false;
    }

    /** Launches the manifest's launcher activity as the system does. */
    private static Activity launch() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the drawer's slide: Robolectric draws no frames, and each frame's draw calls computeScroll. */
    private static void settle(DrawerLayout drawer) {
        // 40 steps of 16 ms cover about 640 ms of drawer animation.
        for (int i = 0; i < 40; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static View navButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is the ImageButton showing the toolbar's navigation icon,
            // matched by drawable identity.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static int adsShown() {
        // Counts show attempts by their log line, so a show is seen without a real ad.
        return (int) ShadowLog.getLogsForTag("AppOpenManager").stream().filter(l -> l.msg.equals("Will show ad.")).count();
    }

    @Test
    public void appStartsAndShowsHome() throws Exception {
        Activity home = launch();
        // Startup must have stored the application in MyApplication.instance and in
        // AppContextHolder.
        assertTrue(MyApplication.instance == RuntimeEnvironment.getApplication());
        assertTrue(com.elnomex.russianpharsebook.util.AppContextHolder.appContext == MyApplication.instance);
        // Constructing the repository opens the default Realm, which throws unless startup
        // initialised Realm.
        new utils.FavouritesManager();
        // The ad request configuration must include this test device id.
        assertTrue(ads.AdConfigurationManager.getInstance().requestConfiguration.testDeviceIds
                .contains("3845D8ED5C093E118FD4E794844951D2"));
        assertTrue(home instanceof HomeActivity);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals("Spanish Phrasebook", toolbar.getTitle().toString());
        // All five home cards and the drawer button must be on screen.
        for (int id : new int[]{R.id.toKorean, R.id.koreanToEng, R.id.SpeakToTranslate, R.id.learningView, R.id.favorite}) {
            assertTrue(home.findViewById(id).isShown());
        }
        assertTrue(navButton(toolbar).isShown());
    }

    @Test
    public void homeCardsOpenTheirScreens() throws Exception {
        Activity home = launch();
        int[] cards = {R.id.toKorean, R.id.koreanToEng, R.id.SpeakToTranslate, R.id.learningView, R.id.favorite};
        Class<?>[] screens = {EngToSpanishActivity.class, SpanishToEnglishActivity.class,
                SpeakToTranslateActivity.class, MainActivity.class, FavouriteActivity.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the screen
        // its own card started.
        for (int i = 0; i < cards.length; i++) {
            assertTrue(home.findViewById(cards[i]).performClick());
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void drawerTogglesAndOpensConversations() throws Exception {
        Activity home = launch();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        View toggle = navButton(home.findViewById(R.id.toolbar));
        // Open, then close. isDrawerVisible is false only once the drawer is fully off screen, a
        // stricter check than not open.
        toggle.performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        toggle.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));

        // Reopened so the menu item is chosen from an open drawer, as a user would.
        toggle.performClick();
        settle(drawer);
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The conversations item must start SimpleConversationsActivity, pass its menu title as
        // the category name extra, and close the drawer.
        assertTrue(nav.getMenu().performIdentifierAction(R.id.nav_conversations, 0));
        settle(drawer);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SimpleConversationsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(nav.getMenu().findItem(R.id.nav_conversations).getTitle().toString(),
                started.getStringExtra(home.getString(R.string.category_name)));
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void notificationPermissionAskedOnlyWhenNotGranted() throws Exception {
        // On first launch the notification permission is requested with request code 101.
        PermissionsRequest request = shadowOf(launch()).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        // Once the permission is granted, a new launch makes no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void appOpenAdShowsTwoSecondsAfterHome() throws Exception {
        // The ad shows at the two-second mark: not by 1900 ms, and once by 2100 ms.
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, adsShown());
        assertFalse(AppOpenManager.isShowingAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, adsShown());
        assertFalse(AppOpenManager.isShowingAd); // dismissed on the next turn
    }

    @Test
    public void appOpenAdNotShownWhenLoadFails() throws Exception {
        // With loads failing, nothing shows within three seconds and the manager logs that it
        // cannot show.
        MobileAds.failLoads = true;
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, adsShown());
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(l -> l.msg.equals("Can not show ad.")));
    }
}
