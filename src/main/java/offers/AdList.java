/*
 * Each AdItem pairs a key and serial with its group, kind, payload string and a long expiresAt.
 */
package offers;

import java.util.List;

/** The game server's list of entitlements, each held until it expires. */
public class AdList {
    public List<AdItem> items;

    public static class AdItem {
        public String key;
        public long serial;
        public String group;
        public long expiresAt;
        public int kind;
        public String payload;
    }
}
