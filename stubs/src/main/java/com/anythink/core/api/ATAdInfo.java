// Stand-in for the AnyThink SDK's ad info: the placement and eCPM of a filled ad; revenue is one impression's share of the eCPM.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final double ecpm;

    public ATAdInfo(String placementId, double ecpm) {
        this.placementId = placementId;
        this.ecpm = ecpm;
    }

    public double getEcpm() { return ecpm; }
    public String getEcpmPrecision() { return ""; }
    public double getPublisherRevenue() { return ecpm / 1000.0; }
    public String getAdNetworkType() { return ""; }
    public String getNetworkPlacementId() { return placementId; }

    @Override
    public String toString() {
        return placementId + " " + ecpm;
    }
}
