package com.britelix.inmobi.sdk.ads;

/** An entitlement the game holds; the bridges hand lists of them to the script as JSON. */
public class AdRecord {
}
