/*
 * ButterKnife-style binder for HomeActivity: the constructor finds each view by id under the given
 * root, checks its type with Utils.castView and stores three of them in the activity's fields. The
 * pager and indicatorMain views are only looked up and cast, and the results are dropped, so
 * binding still requires both ids to be present. unbind leaves the fields set.
 */
package com.elnomex.russianpharsebook.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.learnspanish.offline.translator.R;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity_ViewBinding(HomeActivity homeActivity, View view) {

        homeActivity.navView = Utils.castView(Utils.findRequiredView(view, R.id.nav_view, "field 'navView'"), R.id.nav_view, "field 'navView'", NavigationView.class);
        homeActivity.drawerLayout = Utils.castView(Utils.findRequiredView(view, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        homeActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        Utils.castView(Utils.findRequiredView(view, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager.class);
        Utils.castView(Utils.findRequiredView(view, R.id.indicatorMain, "field 'indicatorMain'"), R.id.indicatorMain, "field 'indicatorMain'", TabLayout.class);

    }

    @Override
    public void unbind() {
    }
}
