// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class HistogramFactory {
  public static Provider<com.yandex.div.histogram.Histogram> a(Provider<?>... in) {
    return com.yandex.div.histogram.Histogram::new;
  }
}
