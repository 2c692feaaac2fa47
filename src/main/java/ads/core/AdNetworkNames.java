/*
 * String constants named for ad networks, each decoded once at class initialization;
 * emptyNetworkName is produced the same way as the others.
 */
package ads.core;

import StringDecoder.StringDecoder;

public class AdNetworkNames {
  public static final String bigoNetwork = StringDecoder.decode(new byte[] {}, "");
  public static final String bigoAdsNetwork = StringDecoder.decode(new byte[] {}, "");
  public static final String newYearNetwork = StringDecoder.decode(new byte[] {}, "");
  public static final String toponNetwork = StringDecoder.decode(new byte[] {}, "");
  public static final String emptyNetworkName = StringDecoder.decode(new byte[] {}, "");
}
