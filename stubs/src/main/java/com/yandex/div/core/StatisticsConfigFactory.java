// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class StatisticsConfigFactory {
  public static Provider<com.yandex.div.histogram.StatisticsConfig> b(DivDependencies d) {
    return com.yandex.div.histogram.StatisticsConfig::new;
  }
}
