/*
 * Assigns SimpleConversationsActivity's toolbar and recyclerView from the given root view via
 * ButterKnife helpers. These throw if an id is missing or a view has another class, so binding
 * must follow setContentView.
 */
package com.elnomex.russianpharsebook.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.learnspanish.offline.translator.R;

import butterknife.internal.Utils;

public class SimpleConversationsActivity_ViewBinding implements Unbinder
{
  public SimpleConversationsActivity_ViewBinding(SimpleConversationsActivity activity, View view)
  {
    activity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  public void unbind() {}
}
