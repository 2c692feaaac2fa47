// Stand-in for the Pangle SDK's entry point, as far as its version getter.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
