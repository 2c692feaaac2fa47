/*
 * Holds static state shared by BillingFacade: the single listener, a handler bound to the main
 * looper, and the app user id.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

public class BillingHub {
    public static BillingCallback listener;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String appUserId = "";

    public static Handler getMainHandler(){
        return mainHandler;
    }
}
