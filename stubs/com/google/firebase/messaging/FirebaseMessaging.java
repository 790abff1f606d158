// Stand-in for Firebase messaging: no server; the token is made on this device, once per process.
package com.google.firebase.messaging;

import a5.PendingTask;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public PendingTask<String> getToken() {
        return new PendingTask<>(token);
    }
}
