// Stand-in for Play Billing's SKU details: the older view of a one-time product or of a subscription's first offer.
package com.android.billingclient.api;

public class SkuDetails {
    private final ProductDetails product;
    private final ProductDetails.PricingPhase price;

    /**
     * Built from a ProductDetails here; the library's SkuDetails is built from the product's JSON
     * string.
     */
    SkuDetails(ProductDetails product) {
        this.product = product;
        ProductDetails.OneTimePurchaseOfferDetails oneTime = product.getOneTimePurchaseOfferDetails();
        this.price = oneTime != null ? new ProductDetails.PricingPhase(oneTime.getFormattedPrice(), oneTime.getPriceAmountMicros(), oneTime.getPriceCurrencyCode())
                : product.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
    }

    public String getTitle() {
        return product.title;
    }

    public String getPrice() {
        return price.getFormattedPrice();
    }

    public long getPriceAmountMicros() {
        return price.getPriceAmountMicros();
    }

    public String getPriceCurrencyCode() {
        return price.getPriceCurrencyCode();
    }

    public String getSku() {
        return product.getProductId();
    }

    public String getType() {
        return product.getProductType();
    }

    @Override
    public String toString() {
        return "SkuDetails{" + product.getProductId() + "}";
    }
}
