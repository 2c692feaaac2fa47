/*
 * Forwards ad events and settings from Java to the game's JavaScript under Cocos2d-x. Each
 * override hands dispatch a fixed event string and a parameter. That parameter is the caller's
 * text, an empty string, a boolean as text, or a list turned into JSON. dispatch joins the target
 * object name, the event and the parameter into one script and queues it on the GL thread. Its
 * boolean result means the script was queued, not that it ran.
 */
package ads.jsbridge;

import android.text.TextUtils;
import android.util.Log;

import com.britelix.inmobi.sdk.ads.ProductInfo;
import com.britelix.inmobi.sdk.ads.JsonHelper;
import com.britelix.inmobi.sdk.ads.PendingItem;
import com.britelix.inmobi.sdk.ads.Entitlement;

import java.util.List;

import app.ads2.AdActivityManager;
import app.ads2.BaseAdBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Cocos2dxAdBridge extends BaseAdBridge {
    
    /**
     * Target object used when the manager's custom data is empty; it is set once per instance.
     */
    private final String defaultObjectName = z.a.a(new byte[]{}, "");

    /** Uses the custom object name when one is set, the default one otherwise. */
    private String getObjectName() {
        // TextUtils.isEmpty counts null as empty too, so null custom data also falls back to the
        // default name.
        if (!TextUtils.isEmpty(AdActivityManager.getInstance().getCustomData())) {
            return AdActivityManager.getInstance().getCustomData();
        }
        return defaultObjectName;
    }

    @Override
    public boolean setRewardedUnitId(String unitId) {
        return dispatch(z.a.a(new byte[]{}, ""), unitId);
    }

    @Override
    public void recordClick(String data) {
        dispatch(z.a.a(new byte[]{}, ""), data);
    }

    @Override
    public void recordImpression(String data) {
        dispatch(z.a.a(new byte[]{}, ""), data);
    }

    @Override
    public boolean setBannerUnitId(String unitId) {
        return dispatch(z.a.a(new byte[]{}, ""), unitId);
    }

    @Override
    public boolean setInterstitialUnitId(String unitId) {
        return dispatch(z.a.a(new byte[]{}, ""), unitId);
    }

    @Override
    public void recordClose(String data) {
        dispatch(z.a.a(new byte[]{}, ""), data);
    }

    @Override
    protected boolean dispatch(String event, String param) {
        // While the manager isn't ready, dispatch only logs an error and returns false, and no
        // script is built.
        if (AdActivityManager.getInstance().ready == false) {
            Log.e(z.a.a(new byte[]{}, ""), z.a.a(new byte[]{}, ""));
            return false;
        }
        // The parameter is spliced into the script text verbatim, so JSON or plain text reaches
        // the JavaScript unchanged.
        final String script = getObjectName()
                + z.a.a(new byte[]{}, "")
                + event
                + z.a.a(new byte[]{}, "")
                + param
                + z.a.a(new byte[]{}, "");
        // instanceof is false for null and for any other activity type, so both cases return false
        // without queueing anything.
        if (AdActivityManager.getInstance().getCurrentActivity() instanceof Cocos2dxActivity) {
            ((Cocos2dxActivity)AdActivityManager.getInstance().getCurrentActivity()).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
            // Returns true as soon as the runnable is queued; evalString runs later on the GL
            // thread.
            return true;
        }
        return false;
    }

    @Override
    public void flushEvents() {
        // Both arguments are fixed, so no caller data reaches the script.
        dispatch(z.a.a(new byte[]{}, ""), z.a.a(new byte[]{}, ""));
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        // Concatenation turns the flag into the text true or false.
        return dispatch(z.a.a(new byte[]{}, ""), "" + enabled);
    }

    @Override
    public void recordStart(String data) {
        // The data argument is dropped and an empty parameter is sent; recordPause and
        // recordResume do the same.
        dispatch(z.a.a(new byte[]{}, ""), "");
    }

    @Override
    public boolean setNativeAds(List<PendingItem> data) {
        // JsonHelper serializes the list first, and that JSON text becomes the script's parameter;
        // the banner, rewarded and interstitial setters follow the same path.
        return dispatch(z.a.a(new byte[]{}, ""), JsonHelper.getInstance().toJson(data));
    }

    @Override
    public void recordPause(String data) {
        dispatch(z.a.a(new byte[]{}, ""), "");
    }

    @Override
    public boolean setBannerAds(List<ProductInfo> data) {
        return dispatch(z.a.a(new byte[]{}, ""), JsonHelper.getInstance().toJson(data));
    }

    @Override
    public void recordResume(String data) {
        dispatch(z.a.a(new byte[]{}, ""), "");
    }

    @Override
    public boolean setRewardedAds(List<Entitlement> data) {
        return dispatch(z.a.a(new byte[]{}, ""), JsonHelper.getInstance().toJson(data));
    }

    @Override
    public void recordDismiss(String data) {
        dispatch(z.a.a(new byte[]{}, ""), data);
    }

    @Override
    public void recordFail(String data) {
        dispatch(z.a.a(new byte[]{}, ""), data);
    }

    @Override
    public void recordRequest(String data) {
        dispatch(z.a.a(new byte[]{}, ""), data);
    }

    @Override
    public boolean setInterstitialAds(List<ProductInfo> data) {
        return dispatch(z.a.a(new byte[]{}, ""), JsonHelper.getInstance().toJson(data));
    }

    @Override
    public void recordEvent(String data) {
        dispatch(z.a.a(new byte[]{}, ""), data);
    }

    @Override
    public boolean setSessionId(String data) {
        return dispatch(z.a.a(new byte[]{}, ""), data);
    }

    @Override
    public void recordCancel(String data) {
        dispatch(z.a.a(new byte[]{}, ""), data);
    }

}
