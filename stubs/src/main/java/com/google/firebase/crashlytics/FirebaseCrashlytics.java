// Stand-in for Firebase Crashlytics: keeps the recorded exceptions and the user id in memory.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    public final List<Throwable> exceptions = new ArrayList<>();
    public String userId;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /**
     * Kept in memory; the real SDK reports these to Crashlytics.
     */
    public void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
