/*
 * Keeps one shared instance that answers a single question from a fixed list of two-letter country
 * codes.
 */
package app.privacy;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Whether the user must give consent before personal data is used: in the EEA, the UK and Switzerland. */
public class ConsentScope {

    private static final ConsentScope instance = new ConsentScope();
    private static final List<String> regions = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR",
            "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH");

    public static ConsentScope getInstance() {
        return instance;
    }

    public boolean isRequired() {
        // The country comes from the locale the user set, not from location; e.g. a device in
        // Germany set to en_US gives US and false, and a locale with no country gives an empty
        // code and false.
        return regions.contains(Locale.getDefault().getCountry());
    }
}
