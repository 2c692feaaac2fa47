// Stand-in for the Pangle SDK's ad manager, as far as its version getter.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    public String getSDKVersion() {
        // A fixed string here; the real call returns the SDK's version.
        return "0.0.0-standin";
    }
}
