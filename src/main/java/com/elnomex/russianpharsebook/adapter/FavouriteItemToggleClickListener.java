/*
 * Forwards a toggle click on a favourite row to the adapter's listener; of the favourite handlers,
 * only this one passes true as the last flag.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;

public final class FavouriteItemToggleClickListener implements View.OnClickListener {

    public final FavouriteAdapter adapter;
    public final int position;

    public FavouriteItemToggleClickListener(FavouriteAdapter favouriteAdapter, int position) {
        this.adapter = favouriteAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemAction(this.position, false, true);
    }
}
