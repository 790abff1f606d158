/*
 * ButterKnife.bind finds this class by name and calls the constructor, which sets each bound view
 * field of DetailActivity. findRequiredView looks each view up by id and throws when it is absent,
 * and castView checks the view's type. The play-all view is also kept in viewIvAllPlay and given a
 * ViewClickListener that forwards clicks to onViewClicked. unbind does nothing, so the fields and
 * the listener stay set.
 */
package com.elnomex.russianpharsebook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.learnspanish.offline.translator.R;

import butterknife.internal.Utils;

public class DetailActivity_ViewBinding implements Unbinder {
    public View viewIvAllPlay;

    public DetailActivity_ViewBinding(final DetailActivity detailActivity, View view) {
        detailActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        detailActivity.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        detailActivity.edtSearch = Utils.castView(Utils.findRequiredView(view, R.id.edtSearch1, "field 'edtSearch'"), R.id.edtSearch1, "field 'edtSearch'", EditText.class);
        // The description names both the field and the click method, so an error about a missing
        // view mentions both.
        View ivAllPlayView = Utils.findRequiredView(view, R.id.ivAllPlay, "field 'ivAllPlay' and method 'onViewClicked'");
        detailActivity.ivAllPlay = Utils.castView(ivAllPlayView, R.id.ivAllPlay, "field 'ivAllPlay'", ImageView.class);
        this.viewIvAllPlay = ivAllPlayView;
        ivAllPlayView.setOnClickListener(new ViewClickListener(detailActivity));
        detailActivity.mAdView = Utils.castView(Utils.findRequiredView(view, R.id.adView, "field 'mAdView'"), R.id.adView, "field 'mAdView'", AdView.class);
    }

    @Override
    public void unbind() {
    }
}
