// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class DivLoggerFactory {
  public static Provider<DivLogger> a(a0_2 d) {
    return () -> c(d);
  }

  public static DivLogger c(a0_2 d) {
    return new DivLogger();
  }
}
