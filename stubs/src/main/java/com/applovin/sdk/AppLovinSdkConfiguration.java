// Stand-in for the configuration the AppLovin SDK hands over when it has started.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
