/*
 * SdkAd implements this, so every unit family passes itself to its listeners as the event.
 */
package adcore;

/** What an ad unit tells its listeners about itself: the placement it last showed at, its platform and id. */
public interface AdEvent {
    String getPlacement();

    String getPlatform();

    String getAdId();
}
