/*
 * Copies views from MainActivity's inflated layout into that activity's fields using ButterKnife's
 * helpers. findRequiredView throws if an id is absent, and castView throws if the view is not the
 * named class. So a layout that drops or retypes one of these ids fails at bind time rather than
 * later.
 */
package com.elnomex.russianpharsebook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.learnspanish.offline.translator.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder
{
  /**
   * Must run after the activity's content view is set, since every id is searched for under the
   * given root view.
   */
  public MainActivity_ViewBinding(MainActivity activity, View view)
  {
    activity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar , "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.categoryRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.categoryRecyclerView, "field 'categoryRecyclerView'"), R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    activity.edtSearch = Utils.castView(Utils.findRequiredView(view, R.id.edtSearch, "field 'edtSearch'"), R.id.edtSearch, "field 'edtSearch'", EditText.class);
    activity.searchRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.searchRecyclerView, "field 'searchRecyclerView'"), R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    activity.relativeSearch = Utils.castView(Utils.findRequiredView(view, R.id.relativeSearch, "field 'relativeSearch'"), R.id.relativeSearch, "field 'relativeSearch'", RelativeLayout.class);
    Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.mAdView = Utils.castView(Utils.findRequiredView(view, R.id.adView, "field 'mAdView'"), R.id.adView, "field 'mAdView'", AdView.class);
  }

  public void unbind() {}
}
