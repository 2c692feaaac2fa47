/*
 * Public fields with no logic; serialized under their field names.
 */
package com.britelix.inmobi.sdk.ads;

/** A deliverable waiting to be granted in the game; the bridges hand lists of them to the script as JSON. */
public class PendingItem {
    public String key;
    public String serial;
    public String group;
    public int kind;
    public String payload;
}
