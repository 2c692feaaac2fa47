// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.histogram;

import javax.inject.Provider;

public final class HistogramClockFactory {
  public static Provider<HistogramClock> a(Provider<?>... in) {
    return HistogramClock::new;
  }
}
