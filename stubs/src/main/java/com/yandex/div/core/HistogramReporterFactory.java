// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class HistogramReporterFactory {
  public static Provider<com.yandex.div.histogram.HistogramReporter> a(DivDependencies d) {
    return () -> c(d);
  }

  public static com.yandex.div.histogram.HistogramReporter c(DivDependencies d) {
    return new com.yandex.div.histogram.HistogramReporter();
  }
}
