// Stand-in for the bidding-signals adapter's ad-request factory.
package adrequest;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    public AdRequest createRequest() {
        return new AdRequest();
    }
}
