/*
 * Fills FavouriteActivity's view fields from a root view, following ButterKnife's generated-binder
 * pattern, which ButterKnife.bind locates by the target's class name. Each view is found by id
 * with findRequiredView, which fails when the id is absent. castView then checks the view against
 * the field type before it is assigned. unbind does nothing, so the bound fields keep their views
 * afterwards.
 */
package com.elnomex.russianpharsebook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.learnspanish.offline.translator.R;

import butterknife.internal.Utils;

public class FavouriteActivity_ViewBinding implements Unbinder {

    /**
     * A missing or wrongly typed view stops the binding with an exception naming the field, so
     * every id used here must exist in the layout.
     */
    public FavouriteActivity_ViewBinding(FavouriteActivity target, View source) {
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.relativeFavouriteList = Utils.castView(Utils.findRequiredView(source, R.id.relativeFavouriteList, "field 'relativeFavouriteList'"), R.id.relativeFavouriteList, "field 'relativeFavouriteList'", RelativeLayout.class);
        target.relativeNoData = Utils.castView(Utils.findRequiredView(source, R.id.relativeNoData, "field 'relativeNoData'"), R.id.relativeNoData, "field 'relativeNoData'", RelativeLayout.class);
        target.relativeSearch = Utils.castView(Utils.findRequiredView(source, R.id.relativeSearch, "field 'relativeSearch'"), R.id.relativeSearch, "field 'relativeSearch'", RelativeLayout.class);
        // The search field is looked up and checked but not kept on the activity
        Utils.castView(Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'"), R.id.edtSearch, "field 'edtSearch'", EditText.class);
        target.fabDeleteAll = Utils.castView(Utils.findRequiredView(source, R.id.fabDeleteAll, "field 'fabDeleteAll'"), R.id.fabDeleteAll, "field 'fabDeleteAll'", FloatingActionButton.class);
        target.mAdView = Utils.castView(Utils.findRequiredView(source, R.id.adView, "field 'mAdView'"), R.id.adView, "field 'mAdView'", AdView.class);
    }

    /**
     * No references are cleared here.
     */
    @Override
    public void unbind() {
    }
}
