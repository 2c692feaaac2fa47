// Stand-in for Play Billing's purchase: read from its JSON ("orderId", "productIds", "purchaseState" 1 purchased / 2 pending, "purchaseToken", "acknowledged", "autoRenewing").
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    private final JSONObject json;
    private final String signature;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.json = new JSONObject(originalJson);
        this.signature = signature;
    }

    /**
     * Alters the JSON, so getOriginalJson changes; a library Purchase keeps its JSON.
     */
    void acknowledge() {
        try {
            json.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getOriginalJson() {
        return json.toString();
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Only the productIds array is read; the library also reads a lone productId.
     */
    public ArrayList<String> getProducts() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("productIds");
        for (int n = 0; array != null && n < array.length(); n++) ids.add(array.optString(n));
        return ids;
    }

    public ArrayList<String> getSkus() {
        return getProducts();
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }

    public boolean isAutoRenewing() {
        return json.optBoolean("autoRenewing");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + getOriginalJson();
    }
}
