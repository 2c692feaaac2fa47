/*
 * Adapts the Google Mobile Ads query-info callback to a SignalCallback: success passes the stored
 * ad unit id, the generated query string and the QueryInfo itself, and failure passes the error
 * text.
 */
package ads.scar;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.SignalCallback;

public class ScarSignalCallback extends QueryInfoGenerationCallback {

    private String adUnitId;
    private SignalCallback callback;

    public ScarSignalCallback(String adUnitId, SignalCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        callback.onSignalReady(adUnitId, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }
}
