/*
 * Click handler for one category row, holding the adapter and the position fixed at bind time; a
 * tap reports that position to adapter.listener with both flags false.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onItemAction(position, false, false);
    }
}
