/*
 * Plain public fields with no logic. Items carry a type, serial, key, group, kind and payload
 * string; the token sits under header and body, typed Object so any value fits.
 */
package offers;

import java.util.List;

/** The game server's list of deliverables (type 1) and settled orders (type 3), or a status with its header. */
public class AdBatch {
    public int status;
    public Header header;
    public List<Item> items;

    public static class Item {
        public int type;
        public long serial;
        public String key;
        public String group;
        public int kind;
        public String payload;
    }

    public static class Header {
        public Body body;
    }

    public static class Body {
        public Object token;
    }
}
