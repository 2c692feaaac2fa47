/*
 * Writes the six named fields into the report json, then numbers the varargs extras starting from
 * one.
 */
package report;

// An event with its tag, label, class, domain, value and extra fields.
public class EventPayload extends ReportPayload {

    public EventPayload(String name, String tag, String label, String eventClass, String domain, double value,
                        String... extras) {
        put("name", name);
        put("tag", tag);
        put("label", label);
        put("class", eventClass);
        put("domain", domain);
        put("value", value);
        // Two extras become "extra1" and "extra2"; with none, no extra key is written.
        for (int i = 0; i < extras.length; i++) {
            put("extra" + (i + 1), extras[i]);
        }
    }
}
