package app.promo;

import java.util.List;

/**
 * Data holder for promotional content.
 * Contains all the information needed to display and handle a promotion.
 */
public class PromoData {
    public String promoId;
    public String title;
    public String subtitle;
    public String actionType;
    public String text;
    public String url = "";
    public String packageName;

    public List<RewardItem> rewards;
    public long delayMillis;
    public long durationMillis;
    public int sortOrder;

    /**
     * Represents a reward item with name and amount.
     */
    public static class RewardItem {
        public String name;
        public int amount;

        public RewardItem(String name, int amount) {
            this.name = name;
            this.amount = amount;
        }
    }
}
