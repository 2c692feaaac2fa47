// Stand-in for Google Mobile Ads' query info (the bidding signal): generated on the main looper, one new signal per call, naming its format.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() { return query; }

    public static void generate(final Context context, final AdFormat format, final AdRequest request, final QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The query is the format plus a random UUID, unlike the real SDK's encoded
                // bidding signal.
                if (context == null || format == null || request == null) callback.onFailure("missing context, format or request");
                else callback.onSuccess(new QueryInfo(format.name().toLowerCase() + ":" + UUID.randomUUID()));
            }
        });
    }
}
