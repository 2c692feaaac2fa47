/*
 * Appends one string per AdCallback call in arrival order, so the tests can compare whole
 * sequences. A placement of "" leaves a trailing space, as in "loaded ".
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

/** Keeps the callbacks an ad controller makes, as "event placement". */
public class AdCallbackRecorder implements AdCallback {
    public final List<String> events = new ArrayList<>();

    public void onAdClicked(String placement) { events.add("clicked " + placement); }

    public void onAdLoadFailed(String placement) { events.add("failed " + placement); }

    public void onAdLoaded(String placement) { events.add("loaded " + placement); }

    public void onAdDisplayed(String placement) { events.add("displayed " + placement); }

    public void onAdHidden(String placement) { events.add("hidden " + placement); }

    public void onUserRewarded(String placement) { events.add("rewarded " + placement); }
}
