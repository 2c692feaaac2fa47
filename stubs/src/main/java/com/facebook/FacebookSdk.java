// Stand-in for the Facebook SDK's settings: keeps the debug flag and logging behaviours.
package com.facebook;

import java.util.HashSet;
import java.util.Set;

public class FacebookSdk {

    public static boolean debugEnabled;
    public static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();

    /** Sets the debug flag. */
    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /** Adds a logging behaviour. */
    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
