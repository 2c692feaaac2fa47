/*
 * Checks that consent reads as not given while only a device id is stored, and as given once the
 * user's choice has been saved. The JVM default locale is set to Germany for the check and
 * restored afterwards.
 */
package ads2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import app.attribution.AttributionPrefs;
import app.device.AppUtil;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {

    @Test
    public void whereConsentIsRequiredItIsGivenOnlyOnceTheUserStoresIt() {
        // The JVM-wide default locale is kept here so the finally block can restore it even when
        // an assertion fails; otherwise later tests in the run would see Germany.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // The device has an advertising id (its key is a hidden string, empty here); the user has chosen nothing yet.
            AttributionPrefs.putString(AdExecutor.getContext(), "", "device-id");
            assertFalse(ConsentManager.getInstance().isConsentGiven());
            // the choice is stored under its hidden (empty) key
            AppUtil.saveBoolean(AdExecutor.getContext(), "", true);
            assertTrue(ConsentManager.getInstance().isConsentGiven());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
