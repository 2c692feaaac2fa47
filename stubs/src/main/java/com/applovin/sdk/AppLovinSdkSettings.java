// Stand-in for the AppLovin SDK's settings: nothing reads them.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    /**
     * Ignored here; the real SDK turns on verbose logs.
     */
    public void setVerboseLogging(boolean verbose) {
    }
}
