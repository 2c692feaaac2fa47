// Stand-in for Play Billing's SKU details: the older view of a one-time product or of a subscription's first offer.
package com.android.billingclient.api;

public class SkuDetails {
    private final ProductDetails product;
    private final ProductDetails.PricingPhase price;

    SkuDetails(ProductDetails product) {
        this.product = product;
        ProductDetails.OneTimePurchaseOfferDetails oneTime = product.c();
        this.price = oneTime != null ? new ProductDetails.PricingPhase(oneTime.a(), oneTime.b(), oneTime.c())
                : product.f().get(0).e().a().get(0);
    }

    public String i() {
        return product.title;
    }

    public String k() {
        return price.c();
    }

    public long l() {
        return price.d();
    }

    public String m() {
        return price.e();
    }

    public String n() {
        return product.d();
    }

    public String q() {
        return product.e();
    }

    @Override
    public String toString() {
        return "SkuDetails{" + product.d() + "}";
    }
}
