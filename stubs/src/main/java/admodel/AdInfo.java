// Stand-in for the AdColony-like SDK's ad info: the id and eCPM of a filled ad.
package admodel;

public class AdInfo {
    private final String id;
    private final double ecpm;

    public AdInfo(String id, double ecpm) {
        this.id = id;
        this.ecpm = ecpm;
    }

    public String getId() { return id; }
    public double getEcpm() { return ecpm; }
}
