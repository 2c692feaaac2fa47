package com.britelix.inmobi.sdk.ads;

import base.BaseModel;

/** Encodes a model as the JSON body of a request over the realtime link. */
public class BidEncoder {

    private static final BidEncoder instance = new BidEncoder();

    public static BidEncoder getInstance() {
        return instance;
    }

    public String encode(BaseModel model) {
        return JsonHelper.getInstance().toJson(model);
    }
}
