package com.elnomex.russianpharsebook.activity;

import a5.PendingTask;

import android.util.Log;

/**
 * Logs the messaging token once it is known.
 */
public final class TokenListener implements PendingTask.Listener<String> {
    @Override
    public void onComplete(PendingTask<String> task) {
        if (task.isSuccessful()) {
            Log.d("TokenListener", "Messaging token: " + task.getResult());
        } else {
            Log.w("TokenListener", "Fetching the messaging token failed");
        }
    }
}
