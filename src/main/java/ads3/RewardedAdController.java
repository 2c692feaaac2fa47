package ads3;

import android.app.Activity;
import android.content.Context;

import com.britelix.inmobi.sdk.ads.d;

import adbase.AdEventListener;
import adbase.AdItem;
import app.track2.Tracker;
import StringDecoder.StringDecoder;
import listener.RewardListener;
import ui.dialog.InteractVideoDialog;

public class RewardedAdController extends AdItem{
    public InteractVideoDialog ad = null;

    public RewardedAdController(Context context, String rewadedIdentifier) {
        super(context, rewadedIdentifier);
        setAdId(rewadedIdentifier);
        ad = new InteractVideoDialog(d.n());
        ad.setListener(listener);
    }

    @Override
    public boolean canShow() {
        return !isShowing();
    }
    @Override
    public void loadAd(AdEventListener l) {
        super.loadAd(l);

        if(ad!=null){

            ad.configure(getTitle(),getDescription(),getIconUrl(),getVideoUrl(),getClickUrl());
        }

    }

    @Override
    public void showAd(Activity ac ,String placement) {
        if(ad!=null) ad.show();
    }
    RewardListener listener = new RewardListener() {
        @Override
        public void onAdShown() {
            markShown();
            reportEvent(RewardedAdController.this.getAdId(), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", RewardedAdController.this.getAdId(), "");
            if(getAdListener()!=null){
                getAdListener().onShown(RewardedAdController.this);
            }
        }

        @Override
        public void onAdClosed() {

            reportEvent(RewardedAdController.this.getAdId(), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", RewardedAdController.this.getAdId(), "");
            if (ad != null) ad.dismiss();
            if(getAdListener()!=null){
                getAdListener().onClosed(RewardedAdController.this);
            }

        }

        @Override
        public void onAdRewarded() {
            reportEvent(RewardedAdController.this.getAdId(), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", RewardedAdController.this.getAdId(), "");
            if(getAdListener()!=null){
                getAdListener().onRewarded(RewardedAdController.this);
            }
        }
    };
    private void reportEvent(String a, String message, String b, String c, String d, double i, String j, String k, String l, String m) {
        Tracker.sendDetailedEvent(a, message, b, c, d, i, j, k, l, m);
    }
}
