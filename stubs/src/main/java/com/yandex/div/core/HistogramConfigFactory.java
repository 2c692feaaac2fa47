// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class HistogramConfigFactory {
  public static Provider<com.yandex.div.histogram.HistogramConfig> a(DivDependencies d) {
    return com.yandex.div.histogram.HistogramConfig::new;
  }
}
