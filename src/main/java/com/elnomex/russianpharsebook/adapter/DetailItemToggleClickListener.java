/*
 * Forwards a toggle click on a detail row to the adapter's listener; of the detail handlers, only
 * this one passes true as the last flag.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;

public final class DetailItemToggleClickListener implements View.OnClickListener {

    public final DetailAdapter adapter;
    public final int position;

    public DetailItemToggleClickListener(DetailAdapter detailAdapter, int position) {
        this.adapter = detailAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemAction(this.position, true, true);
    }
}
