/*
 * Holds shared string constants named for ad formats and ad events, each computed once by
 * StringDecoder.decode when the class is first initialized. Since they are static finals, every
 * reader sees the same value for the life of the process.
 */
package ads.core;

import StringDecoder.StringDecoder;

public class AdConstants {
  public static final String bannerFormat = StringDecoder.decode(new byte[] {}, "");
  public static final String interstitialFormat = StringDecoder.decode(new byte[] {}, "");
  public static final String nativeFormat = StringDecoder.decode(new byte[] {}, "");
  public static final String iconFormat = StringDecoder.decode(new byte[] {}, "");
  public static final String videoFormat = StringDecoder.decode(new byte[] {}, "");
  public static final String interactiveVideoFormat = StringDecoder.decode(new byte[] {}, "");
  public static final String appOpenFormat = StringDecoder.decode(new byte[] {}, "");
  /**
   * The event-named constants start here; rewardedFormat, though named as a format, is declared
   * after them.
   */
  public static final String requestEvent = StringDecoder.decode(new byte[] {}, "");
  public static final String clickEvent = StringDecoder.decode(new byte[] {}, "");
  public static final String revenueEvent = StringDecoder.decode(new byte[] {}, "");
  public static final String closeEvent = StringDecoder.decode(new byte[] {}, "");
  public static final String impressionEvent = StringDecoder.decode(new byte[] {}, "");
  public static final String rewardedFormat = StringDecoder.decode(new byte[] {}, "");
}
