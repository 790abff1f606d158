/*
 * Forwards a second click target of a favourite row to the adapter's listener, making the same
 * call as FavouriteItemClickListener: position, false, false.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;

public final class FavouriteItemSecondClickListener implements View.OnClickListener {

    public final FavouriteAdapter adapter;
    public final int position;

    public FavouriteItemSecondClickListener(FavouriteAdapter favouriteAdapter, int position) {
        this.adapter = favouriteAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemAction(this.position, false, false);
    }
}
