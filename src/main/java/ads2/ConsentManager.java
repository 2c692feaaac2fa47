/*
 * Tracks the user's ad-consent state in one shared instance, merges consent details as they
 * arrive, and pushes changes to the ad settings manager, the log tracker and app storage. Until a
 * detail arrives, isConsentGiven answers from lastConsent or from the stored flag, depending on
 * whether consent scope reports consent as required. applyPendingConsent forwards that local
 * answer once the activity manager is ready. updateConsent compares each new enabled value with
 * lastConsent, so the settings manager is told only on a change, or once when a stored grant was
 * read but the first detail says off.
 */
package ads2;

import android.text.TextUtils;
import android.util.Log;

import app.ads2.AdActivityManager;
import app.ads2.AdSettingsManager;

import api.model.DataResponse;

import app.privacy.ConsentScope;

import app.track2.Tracker;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import org.json.JSONObject;

import app.device.AppUtil;
import analytics2.EventTimer;

public class ConsentManager {
    /**
     * Becomes true after the first detail's value is persisted; it gates the one-time save and the
     * pending branch below.
     */
    private boolean consentSet = false;
    static private String TAG = z.a.a(new byte[]{}, "");
    private final static ConsentManager INSTANCE = new ConsentManager();
    public DataResponse.Detail consent = null;
    public boolean lastConsent = false;
    public String consentToken;

    /**
     * Set only by isConsentGiven, when no detail exists, consent is required and the stored flag
     * reads true.
     */
    private boolean consentPending = false;

    public void applyPendingConsent(){
        // Acts only before any detail has arrived and once the activity manager is ready;
        // isConsentGiven may set consentPending as a side effect.
        if ((consent == null) && (AdActivityManager.getInstance().ready)){
            boolean consentGiven = isConsentGiven();
            //no consent received yet, apply the locally known state
            Tracker.sendLogFile(z.a.a(new byte[]{}, ""), consentGiven ?  z.a.a(new byte[]{5}, "") : z.a.a(new byte[]{0}, ""), true);
            //let sdk know we are turning on etc
            AdSettingsManager.getInstance().setEnabled( consentGiven);
        }
    }

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    public void updateConsent(DataResponse.Detail data, JSONObject topic){
        // The first detail is kept as is; later ones are merged into it together with the topic.
        if (consent == null){
            consent = data;
        }
        else{
            consent.fillFrom(data, topic);
        }

        // Reached with null only when the first detail itself was null.
        if (consent == null)
            return;

        Tracker.sendLogFile(z.a.a(new byte[]{}, ""), consent.enabled ?  z.a.a(new byte[]{}, "") : z.a.a(new byte[]{}, ""), true);

        // Example: lastConsent false and enabled true take this branch, so the settings manager is
        // enabled and true is saved; lastConsent then becomes true, so repeating the same detail
        // changes nothing.
        if (consent.enabled != lastConsent) {
            Tracker.sendLogFile(z.a.a(new byte[]{}, ""), consent.enabled ?  z.a.a(new byte[]{}, "") : z.a.a(new byte[]{}, ""), true);
            //let sdk know we are turning on or off
            AdSettingsManager.getInstance().setEnabled(consent.enabled);
            //save the new state
            AppUtil.saveBoolean(AdExecutor.getContext(), z.a.a(new byte[]{}, ""), consent.enabled);
        } else if ((consent.enabled == lastConsent) && (!consent.enabled) && (!consentSet && consentPending)){
            Tracker.sendLogFile(z.a.a(new byte[]{}, ""), consent.enabled ?  z.a.a(new byte[]{}, "") : z.a.a(new byte[]{}, ""), true);
            //let sdk know the unchanged state that was pending locally
            AdSettingsManager.getInstance().setEnabled(consent.enabled);
        }
        lastConsent = consent.enabled;

        // Persists the first detail's value even when it equals lastConsent and nothing was saved
        // above.
        if (!consentSet){
            AppUtil.saveBoolean(AdExecutor.getContext(), z.a.a(new byte[]{}, ""), consent.enabled);
            consentSet = true;
        }

        if (isConsentGiven()){
            EventTimer.logEventValue(AdExecutor.getContext(), z.a.a(new byte[]{}, ""), z.a.a(new byte[]{}, ""));
        }
    }

    public void setConsentToken(String consentToken) {
        if (!TextUtils.isEmpty(consentToken)) {
            this.consentToken = consentToken;
            Log.i(TAG, z.a.a(new byte[]{}, ""));
            AdSettingsManager.getInstance().setSessionId(consentToken);
        }
    }

    public boolean isConsentGiven(){
            if (consent != null){
                // Equivalent to lastConsent or consent.enabled.
                return !(!lastConsent && !consent.enabled);
            }
        else if (!ConsentScope.getInstance().isRequired()){
            return lastConsent;
        }
        else {
                boolean stored = AppUtil.getBoolean(AdExecutor.getContext(), z.a.a(new byte[]{}, ""), false);
                if (stored){
                    consentPending = true;
                }
                return stored;
            }
    }

    public float getFixedPercent(){
        return 100.0f;
    }

    public String getConsentToken(){
        return consentToken;
    }
}
