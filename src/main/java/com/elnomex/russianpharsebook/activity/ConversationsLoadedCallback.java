/*
 * Runs once the conversations are loaded: wraps the activity's conversations list in a new
 * SimpleConversationAdapter and installs it on the recycler view, replacing whatever adapter was
 * shown before.
 */
package com.elnomex.russianpharsebook.activity;

import com.elnomex.russianpharsebook.adapter.SimpleConversationAdapter;

/**
 * Shows the loaded conversations in the list.
 */
public final class ConversationsLoadedCallback implements Runnable {
    public final SimpleConversationsActivity activity;

    public ConversationsLoadedCallback(SimpleConversationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter = new SimpleConversationAdapter(activity, activity.conversations);
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
