// Stand-in for Play Billing's product details: a one-time product with its price (the code also reads subscription offers; none are made).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class ProductDetails {
    private final String productId;
    private final String productType;
    final String title;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    /** A one-time product. */
    public ProductDetails(String productId, String productType, String title, String formattedPrice, long priceMicros, String currencyCode) {
        this(productId, productType, title, new OneTimePurchaseOfferDetails(formattedPrice, priceMicros, currencyCode), null);
    }

    private ProductDetails(String productId, String productType, String title, OneTimePurchaseOfferDetails oneTimeOffer,
                           List<SubscriptionOfferDetails> subscriptionOffers) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.oneTimeOffer = oneTimeOffer;
        this.subscriptionOffers = subscriptionOffers;
    }

    public OneTimePurchaseOfferDetails c() {
        return oneTimeOffer;
    }

    public String d() {
        return productId;
    }

    public String e() {
        return productType;
    }

    public List<SubscriptionOfferDetails> f() {
        return subscriptionOffers;
    }

    public String g() {
        return title;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + ", " + productType + "}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceMicros;
        private final String currencyCode;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceMicros, String currencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceMicros = priceMicros;
            this.currencyCode = currencyCode;
        }

        public String a() {
            return formattedPrice;
        }

        public long b() {
            return priceMicros;
        }

        public String c() {
            return currencyCode;
        }
    }

    public static final class SubscriptionOfferDetails {
        private String offerToken;
        private final PricingPhases phases = new PricingPhases();

        public String d() {
            return offerToken;
        }

        public PricingPhases e() {
            return phases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list = new ArrayList<>();

        public List<PricingPhase> a() {
            return list;
        }
    }

    public static final class PricingPhase {
        private final OneTimePurchaseOfferDetails price;

        PricingPhase(String formattedPrice, long priceMicros, String currencyCode) {
            price = new OneTimePurchaseOfferDetails(formattedPrice, priceMicros, currencyCode);
        }

        public String c() {
            return price.a();
        }

        public long d() {
            return price.b();
        }

        public String e() {
            return price.c();
        }
    }
}
