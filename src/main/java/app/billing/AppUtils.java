/*
 * Converts amounts to US dollars from a fixed rate table and passes the debuggable check on to
 * Prefs.
 */
package app.billing;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.crash.Prefs;

public class AppUtils {
    /** US dollars for one unit of each currency (approximate); other currencies are taken as dollars. */
    private static final Map<String, Double> USD_RATES = new HashMap<>();

    static {
        // Codes and rates alternate and are read in pairs by the loop below, so the array must
        // keep an even length.
        String[] rates = {"USD", "1", "EUR", "1.08", "GBP", "1.27", "JPY", "0.0067", "CNY", "0.14", "KRW", "0.00075",
                "INR", "0.012", "BRL", "0.2", "RUB", "0.011", "CAD", "0.73", "AUD", "0.66", "HKD", "0.128", "TWD", "0.031"};
        for (int i = 0; i < rates.length; i += 2) USD_RATES.put(rates[i], Double.valueOf(rates[i + 1]));
    }

    public static boolean isDebuggable(Context context) {
        return Prefs.isDebuggable(context);
    }

    /** The amount in US dollars. */
    public static double convertCurrency(String currencyCode, double amount) {
        // The code is upper-cased first, so convertCurrency("eur", 10) gives 10 × 1.08 = 10.8. A
        // null or unlisted code returns the amount unchanged.
        Double rate = currencyCode == null ? null : USD_RATES.get(currencyCode.toUpperCase());
        return rate == null ? amount : amount * rate;
    }
}
