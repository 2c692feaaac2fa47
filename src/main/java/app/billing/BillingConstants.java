/*
 * Fixed strings for the billing code, each decoded by StringDecoder.a once when the class loads.
 * isKnownPackage decodes its two names again on every call and compares them with the running
 * package name. TextUtils.equals treats two nulls as equal and never throws on null.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;

import StringDecoder.StringDecoder;

public final class BillingConstants {
    public static final String PACKAGE_RELEASE = StringDecoder.a(new byte[]{}, "");
    public static final String PACKAGE_DEBUG = StringDecoder.a(new byte[]{}, "");
    public static final String KEY_INAPP= StringDecoder.a(new byte[]{}, "");
    public static final String KEY_SUBS= StringDecoder.a(new byte[]{}, "");
    public static final String KEY_SDK = StringDecoder.a(new byte[]{}, "");
    public static final String KEY_PLATFORM = StringDecoder.a(new byte[]{}, "");
    /**
     * Unlike the final constants above, these fields are public and can be reassigned at run time;
     * readers see whatever value was last set.
     */
    public static String eventName = StringDecoder.a(new byte[]{}, "");
    public static String eventCategory = StringDecoder.a(new byte[]{}, "");
    public static String eventAction = StringDecoder.a(new byte[]{}, "");
    public static String eventLabel = StringDecoder.a(new byte[]{}, "");
    public static String eventValueKey = StringDecoder.a(new byte[]{}, "");
    public static String skuType = StringDecoder.a(new byte[]{}, "");
    public static String paramName = StringDecoder.a(new byte[]{}, "");
    public static String paramValue = StringDecoder.a(new byte[]{}, "");
    public static String userIdKey = StringDecoder.a(new byte[]{}, "");
    public static String sdkVersion = StringDecoder.a(new byte[]{}, "");

    public static boolean isKnownPackage(Context context){
        return TextUtils.equals(StringDecoder.a(new byte[]{}, ""), context.getPackageName()) || TextUtils.equals(StringDecoder.a(new byte[]{}, ""), context.getPackageName());
    }
}
