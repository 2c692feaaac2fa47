/*
 * Stores one listener in a static field; each setListener call replaces it, and null clears it.
 */
package dispatch;

import events.IdListener;

/** Holds the listener that the ad revenue records (as JSON) are handed to. */
public class IdDispatcher {

    private static IdListener listener;

    public static void setListener(IdListener idListener) {
        listener = idListener;
    }
}
