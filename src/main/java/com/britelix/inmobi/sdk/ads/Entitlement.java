/*
 * Public fields with no logic; JsonHelper writes them under their Java field names.
 */
package com.britelix.inmobi.sdk.ads;

/** An entitlement the game holds until it expires; the bridges hand lists of them to the script as JSON. */
public class Entitlement {
    public String key;
    public String serial;
    public String group;
    public long expiresAt;
    public int kind;
    public String payload;
}
