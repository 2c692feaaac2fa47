// Stand-in for Firebase Messaging's token: this install's token is made once a process, as a random UUID.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();
    /**
     * Changes each process; real tokens persist across restarts.
     */
    public final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return new Task<>(token, null);
    }
}
