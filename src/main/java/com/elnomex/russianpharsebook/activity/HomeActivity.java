/*
 * Home screen that starts an app-open ad load, sends four cards and an image to other screens, and
 * runs a navigation drawer from the toolbar. onCreate fills the view fields with findViewById,
 * builds the drawer toggle through setupDrawerToggle and posts the ad display two seconds later.
 * setupDrawerToggle runs again whenever the toolbar must go from the back arrow set for search
 * back to the menu icon, and it creates a fresh toggle each time. On Android 13 and later it asks
 * for the notification permission when that permission is not yet granted.
 */
package com.elnomex.russianpharsebook.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.learnspanish.offline.translator.R;
import com.elnomex.russianpharsebook.util.AppOpenManager;

import utils.AssetUtils;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.nav_view)
    public NavigationView navView;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    public CardView toKoreanCard, koreanToEngCard;
    public LinearLayout speakToTranslateCard, favoriteCard;
    public ImageView learningImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Built on the application instance, and the load starts here, two seconds before the
        // posted show below asks for the ad.
        AppOpenManager appOpenManager = new AppOpenManager(MyApplication.instance);
        appOpenManager.loadAd();
        toKoreanCard = findViewById(R.id.toKorean);
        koreanToEngCard = findViewById(R.id.koreanToEng);
        speakToTranslateCard = findViewById(R.id.SpeakToTranslate);
        favoriteCard = findViewById(R.id.favorite);
        learningImage = findViewById(R.id.learningView);
        drawerLayout = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);

        // Must follow the lookups above, because the toggle is built from drawerLayout and toolbar
        // and registers this activity on navView.
        setupDrawerToggle();

        toKoreanCard.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, EngToSpanishActivity.class)));
        koreanToEngCard.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, SpanishToEnglishActivity.class)));
        speakToTranslateCard.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, SpeakToTranslateActivity.class)));
        learningImage.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, MainActivity.class)));
        favoriteCard.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, FavouriteActivity.class)));
        // Handler() with no argument uses this thread's looper, which in onCreate is the main
        // thread, so showAdIfAvailable runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new AppOpenAdRunnable(appOpenManager), 2000);

        // enable is false only on API 33 (TIRAMISU) or later with POST_NOTIFICATIONS not granted;
        // for example, on API 32 it is true and nothing is asked, and on API 34 without the grant
        // it is false.
        boolean enable = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED);
        if (!enable) {
            boolean notificationPermissionGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            // Given the outer test, this condition holds as well; 101 identifies this request in
            // any permission-result callback.
            if (!notificationPermissionGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //ask for the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item ends in return true, so no item reaches the superclass handling.
        switch (item.getItemId()) {
            case R.id.menu_search:
                // Search swaps the menu icon for a back arrow; the next tap on that arrow opens
                // the search screen and rebuilds the toggle, which restores the menu icon and the
                // drawer behaviour.
                drawerToggle.setDrawerIndicatorEnabled(false);
                drawerToggle.setHomeAsUpIndicator(R.drawable.arrow_back);

                drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AssetUtils.openSearch(HomeActivity.this);
                        setupDrawerToggle();
                    }
                });
                break;

            // Restores the drawer toggle and its menu icon.
            case android.R.id.home:
                setupDrawerToggle();
                break;
        }

        return true;
    }

    public final void setupDrawerToggle() {
        // Each call replaces the field with a new toggle and adds it as one more drawer listener.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        // sync the toggle icon with the current state of the start drawer
        drawerToggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        // With the built-in indicator off, the toolbar shows the menu drawable, and navigation
        // taps go to the listener below instead of to the toggle's own handling.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.menu);


        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // GravityCompat.START is the same edge the toggle state is synced against above.
                boolean drawerVisible = drawerLayout.isDrawerVisible(GravityCompat.START);

                // isDrawerVisible is true while the drawer is even partly on screen, so a tap
                // during the opening slide closes it.
                if (drawerVisible)
                    drawerLayout.closeDrawer(GravityCompat.START);
                else
                    drawerLayout.openDrawer(GravityCompat.START);


            }
        });
    }

    /**
     * The drawer's one item opens the conversations list.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_conversations) {
            startActivity(new Intent(this, SimpleConversationsActivity.class)
                    .putExtra(getString(R.string.category_name), item.getTitle().toString()));
        }
        // Runs for any item, and returning true marks the tapped item as selected in the
        // NavigationView.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

}
