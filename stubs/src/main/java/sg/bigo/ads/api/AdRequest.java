// Stand-in for the Bigo Ads SDK's ad request: the slot to fill.
package sg.bigo.ads.api;

public class AdRequest {
    private final String slotId;

    AdRequest(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() { return slotId; }
}
