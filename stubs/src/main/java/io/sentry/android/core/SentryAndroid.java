// Stand-in for the Sentry Android SDK's start: configures the options and starts the Sentry stand-in.
package io.sentry.android.core;

import android.content.Context;

import io.sentry.Sentry;

public class SentryAndroid {

    public static void init(Context context, Sentry.OptionsConfiguration<SentryAndroidOptions> configuration) {
        // Context ignored, unlike Sentry Android's init.
        Sentry.init(new SentryAndroidOptions(), configuration);
    }
}
