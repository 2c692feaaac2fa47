// Stand-in for the Facebook SDK's settings (called by obfuscated names): keeps the debug flag and logging behaviours.
package com.facebook;

import java.util.HashSet;
import java.util.Set;

public class FacebookSdk {

    public static boolean debugEnabled;
    public static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();

    /** Sets the debug flag. */
    public static void g0(boolean enabled) {
        debugEnabled = enabled;
    }

    /** Adds a logging behaviour. */
    public static void f(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
