/*
 * Forwards a second click target of a detail row to the adapter's listener, making exactly the
 * same call as DetailItemClickListener: position, true, false.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;

public final class DetailItemSecondClickListener implements View.OnClickListener {

    public final DetailAdapter adapter;
    public final int position;

    public DetailItemSecondClickListener(DetailAdapter detailAdapter, int position) {
        this.adapter = detailAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemAction(this.position, true, false);
    }
}
