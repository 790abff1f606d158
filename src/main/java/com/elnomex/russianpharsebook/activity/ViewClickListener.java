package com.elnomex.russianpharsebook.activity;

import h2.b_2;

/**
 * Click listener for the play-all image, holding the activity it was bound to.
 */
public final class ViewClickListener extends b_2 {

    public final DetailActivity activity;

    public ViewClickListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }
}
