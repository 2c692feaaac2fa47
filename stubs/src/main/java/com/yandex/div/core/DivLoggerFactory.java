// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class DivLoggerFactory {
  public static Provider<DivLogger> a(ScopedDependencies d) {
    return () -> c(d);
  }

  public static DivLogger c(ScopedDependencies d) {
    return new DivLogger();
  }
}
