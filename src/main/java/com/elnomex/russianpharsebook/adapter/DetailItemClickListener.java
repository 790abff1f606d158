/*
 * Forwards a click on one detail row to the adapter's listener, with the position fixed at
 * construction and flags true, false.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;

public final class DetailItemClickListener implements View.OnClickListener {

    public final DetailAdapter adapter;
    public final int position;

    public DetailItemClickListener(DetailAdapter detailAdapter, int position) {
        this.adapter = detailAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemAction(this.position, true, false);
    }
}
