/*
 * Click listener for the play-all button that forwards each click to DetailActivity.onViewClicked;
 * its ButterKnife base class filters rapid repeat clicks.
 */
package com.elnomex.russianpharsebook.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewClickListener extends DebouncingOnClickListener {

    public final DetailActivity activity;

    public ViewClickListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked();
    }
}
