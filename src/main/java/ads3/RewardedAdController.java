/*
 * Wraps an interactive video dialog as an ad item. The constructor builds the dialog and attaches
 * the reward listener. loadAd passes the item's check time, layout mode, video URL, title and
 * description to the dialog, and showAd displays it. Dialog callbacks come back through the
 * listener, which sends a tracking event and forwards shown, closed and rewarded notices to the ad
 * listener held by the base class. loadAd must configure the dialog before showAd for it to have
 * those settings.
 */
package ads3;

import android.app.Activity;
import android.content.Context;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import adbase.AdEventListener;
import adbase.AdItem;
import app.track2.Tracker;
import StringDecoder.StringDecoder;
import listener.RewardListener;
import ui.dialog.InteractVideoDialog;

public class RewardedAdController extends AdItem{
    public InteractVideoDialog ad = null;

    public RewardedAdController(Context context, String type) {
        super(context, type);
        setAdId(type);
        // The dialog takes its context from AdExecutor, not from the constructor's context
        // argument.
        ad = new InteractVideoDialog(AdExecutor.getContext());
        // Field initializers run after super() returns and before this body, so the listener field
        // declared below is already set here.
        ad.setListener(listener);
    }

    @Override
    public boolean canShow() {
        // Readiness depends only on the dialog not showing; whether loadAd ran is not checked.
        return !isShowing();
    }
    @Override
    public void loadAd(AdEventListener eventListener) {
        super.loadAd(eventListener);

        if(ad!=null){

            // Runs after the base loadAd, so the getters read whatever state the base class holds
            // at that point.
            ad.configure(getCheckTime(),getLayoutMode(),getVideoUrl(),getTitle(),getDescription());
        }

    }

    @Override
    public void showAd(Activity activity, String placement) {
        // The activity and placement arguments are ignored; the dialog shows with the context it
        // was built with.
        if(ad!=null) ad.show();
    }
    RewardListener listener = new RewardListener() {
        @Override
        public void onAdShown() {
            markShown();
            // The ad id is sent both as the event name and as the ninth argument.
            reportEvent(RewardedAdController.this.getAdId(), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", RewardedAdController.this.getAdId(), "");
            if(getAdListener()!=null){
                getAdListener().onAdShown(RewardedAdController.this);
            }
        }

        @Override
        public void onAdClosed() {

            reportEvent(RewardedAdController.this.getAdId(), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", RewardedAdController.this.getAdId(), "");
            // The dialog is dismissed before the ad listener hears of the close.
            if (ad != null) ad.dismiss();
            if(getAdListener()!=null){
                getAdListener().onAdClosed(RewardedAdController.this);
            }

        }

        @Override
        public void onAdRewarded() {
            reportEvent(RewardedAdController.this.getAdId(), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", RewardedAdController.this.getAdId(), "");
            if(getAdListener()!=null){
                getAdListener().onAdRewarded(RewardedAdController.this);
            }
        }
    };
    private void reportEvent(String eventName, String eventTag, String eventLabel, String eventClass, String eventDomain, double eventValue, String extra1, String extra2, String extra3, String extra4) {
        Tracker.sendDetailedEvent(eventName, eventTag, eventLabel, eventClass, eventDomain, eventValue, extra1, extra2, extra3, extra4);
    }
}
