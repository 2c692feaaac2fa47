/*
 * Queries the PackageManager of AdExecutor's context, so that context must be available before the
 * first call.
 */
package support;

import com.britelix.inmobi.sdk.ads.AdExecutor;

/** Whether the device has a system feature, by its name. */
public class SupportChecker {

    public static boolean isSupported(String feature) {
        return AdExecutor.getContext().getPackageManager().hasSystemFeature(feature);
    }
}
