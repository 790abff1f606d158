/*
 * Forwards a click on one favourite row to the adapter's listener; favourite handlers pass false
 * as the first flag where detail handlers pass true.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;

public final class FavouriteItemClickListener implements View.OnClickListener {

    public final FavouriteAdapter adapter;
    public final int position;

    public FavouriteItemClickListener(FavouriteAdapter favouriteAdapter, int position) {
        this.adapter = favouriteAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemAction(this.position, false, false);
    }
}
