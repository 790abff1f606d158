/*
 * Click handler for one conversation row that opens DetailActivity with that row's data.
 */
package com.elnomex.russianpharsebook.adapter;

import android.content.Intent;
import android.view.View;

import com.learnspanish.offline.translator.R;
import com.elnomex.russianpharsebook.activity.DetailActivity;

public final class ConversationItemClickListener implements View.OnClickListener {

    public final SimpleConversationAdapter adapter;
    public final int position;

    public ConversationItemClickListener(SimpleConversationAdapter simpleConversationAdapter, int position) {
        this.adapter = simpleConversationAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Passes isFromConversation as true, the row's english text under a key read from the
        // category_name string resource, and the row's lines. The row is looked up at click time,
        // so the position must still be in range of items.
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, DetailActivity.class).putExtra("isFromConversation", true).putExtra(this.adapter.activity.getString(R.string.category_name), this.adapter.items.get(this.position).english).putExtra("conversationDetailBeanArrayList", this.adapter.items.get(this.position).lines));
    }
}
