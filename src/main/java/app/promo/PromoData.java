package app.promo;

import java.util.List;

/**
 * Data holder for promotional content.
 * Contains all the information needed to display and handle a promotion.
 */
public class PromoData {
    public String promoId;
    public String title;
    public String imageUrl;
    public String actionType;
    public String text;
    public String url = "";
    public String packageName;

    public List<WeightedImage> images;
    public long delaySeconds;
    public long durationMillis;
    public int sortOrder;

    /**
     * One of the images the popup picks from at random, by weight.
     */
    public static class WeightedImage {
        public String url;
        public int weight;

        public WeightedImage(String url, int weight) {
            this.url = url;
            this.weight = weight;
        }
    }
}
