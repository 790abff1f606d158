/*
 * Completion listener for the messaging-token task: on success it logs the token at debug level,
 * otherwise it logs a warning without the failure's cause.
 */
package com.elnomex.russianpharsebook.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs the messaging token once it is known.
 */
public final class TokenListener implements OnCompleteListener<String> {
    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            Log.d("TokenListener", "Messaging token: " + task.getResult());
        } else {
            Log.w("TokenListener", "Fetching the messaging token failed");
        }
    }
}
