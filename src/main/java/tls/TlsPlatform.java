package tls;

/**
 * The platform the public-suffix lookup logs to; okhttp's Platform does the work.
 */
public class TlsPlatform {

    public static okhttp3.internal.platform.Platform get() {
        return okhttp3.internal.platform.Platform.get();
    }
}
