/*
 * Public fields with no logic; JsonHelper writes them under their names.
 */
package com.britelix.inmobi.sdk.ads;

/** A product offered to the game (an in-app item); the bridges hand lists of them to the script as JSON. */
public class ProductInfo {
    public String id;
    public String label;
    public long price;
    public String title;
    public String category;
    public String details;
}
