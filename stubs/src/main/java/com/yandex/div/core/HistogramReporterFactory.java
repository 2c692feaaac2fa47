// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class HistogramReporterFactory {
  public static Provider<com.yandex.div.histogram.HistogramReporter> a(o1_2 d) {
    return () -> c(d);
  }

  public static com.yandex.div.histogram.HistogramReporter c(o1_2 d) {
    return new com.yandex.div.histogram.HistogramReporter();
  }
}
