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

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.learnspanish.offline.translator.R;
import com.elnomex.russianpharsebook.util.AppOpenManager;

import utils.AssetUtils;

import e.j_2;

import java.util.ArrayList;

/**
 * Start screen: each card opens one translator screen, and the drawer toggle is rebuilt whenever
 * search mode ends.
 */
public class HomeActivity extends j_2 implements NavigationView.a_2 {
    @BindView(R.id.nav_view)
    public NavigationView navView;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public e.c_2 drawerToggle;
    public CardView toKoreanCard, koreanToEngCard;
    public LinearLayout speakToTranslateCard, favoriteCard;
    public ImageView learningImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The ad starts loading here and is shown by the runnable posted 2000 ms later, which
        // gives the load that long before showAdIfAvailable is tried.
        AppOpenManager appOpenManager = new AppOpenManager(MyApplication.instance);
        appOpenManager.loadAd();
        // These lookups assign every view field used below, so they must stay ahead of
        // setupDrawerToggle and the click listeners.
        toKoreanCard = findViewById(R.id.toKorean);
        koreanToEngCard = findViewById(R.id.koreanToEng);
        speakToTranslateCard = findViewById(R.id.SpeakToTranslate);
        favoriteCard = findViewById(R.id.favorite);
        learningImage = findViewById(R.id.learningView);
        drawerLayout = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);
        ViewPager _vpTourAds = findViewById(R.id.pager);
        TabLayout _tabIndicator = findViewById(R.id.indicatorMain);
        toolbar.setTitle(R.string.app_name);

        setupDrawerToggle();

        toKoreanCard.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, EngToSpanishActivity.class)));
        koreanToEngCard.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, SpanishToEnglishActivity.class)));
        speakToTranslateCard.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, SpeakToTranslateActivity.class)));
        learningImage.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, MainActivity.class)));
        favoriteCard.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, FavouriteActivity.class)));
        // Handler() takes the looper of the calling thread, here the main thread, so
        // showAdIfAvailable runs on the UI thread.
        new Handler().postDelayed(new AppOpenAdRunnable(appOpenManager), 2000);

        // enable is false only on API 33 and above while POST_NOTIFICATIONS is not granted; older
        // versions need no runtime request, so nothing is asked there.
        boolean enable = !(Build.VERSION.SDK_INT >= 33
                && b0.a_2.a(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED);
        if (!enable) {
            boolean notificationPermissionGranted = Build.VERSION.SDK_INT >= 33
                    && b0.a_2.a(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            // Request code 101 identifies this prompt when its result comes back.
            if (!notificationPermissionGranted && Build.VERSION.SDK_INT >= 33) {
                //ask for the permission
                a0.b_2.d(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // In search mode the toggle shows a back arrow; tapping it opens search, and then
            // setupDrawerToggle puts the menu icon and drawer handler back.
            case R.id.menu_search:
                drawerToggle.f();
                drawerToggle.g(R.drawable.arrow_back);

                drawerToggle.h = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AssetUtils.openSearch(HomeActivity.this);
                        setupDrawerToggle();
                    }
                };
                break;

            // The home button also restores the normal drawer toggle.
            case android.R.id.home:
                setupDrawerToggle();
                break;
        }

        // Returns true for every item, unknown ids included, so no item falls through to the
        // superclass handler.
        return true;
    }

    /**
     * Builds a fresh toggle on each call and reapplies the icon, navigation listener and click
     * handler; called from onCreate and whenever search mode ends.
     */
    public final void setupDrawerToggle() {
        drawerToggle = new e.c_2(this, drawerLayout, toolbar);
        if (drawerLayout.J == null) {
            drawerLayout.J = new ArrayList<>();
        }
        drawerLayout.J.add(drawerToggle);

        // sync the toggle icon with the current state of the start drawer
        View drawerView = drawerToggle.b.e(8388611);
        drawerToggle.h(drawerView != null && DrawerLayout.n(drawerView) ? 1.0F : 0.0F);
        if (drawerToggle.e_4) {
            View indicatorView = drawerToggle.b.e(8388611);
            drawerToggle.e(drawerToggle.c,
                    indicatorView != null && DrawerLayout.n(indicatorView) ? drawerToggle.g : drawerToggle.f);
        }

        navView.setNavigationItemSelectedListener(this);
        drawerToggle.f();
        drawerToggle.g(R.drawable.menu);


        drawerToggle.h = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 8388611 is Gravity.START, the same edge the toggle state is synced against
                // above.
                View navigationDrawerVy = drawerLayout.e(8388611);
                boolean matchFarther = navigationDrawerVy != null && DrawerLayout.p(navigationDrawerVy);

                if (matchFarther)
                    drawerLayout.c();
                else
                    drawerLayout.r();


            }
        };
    }

}
