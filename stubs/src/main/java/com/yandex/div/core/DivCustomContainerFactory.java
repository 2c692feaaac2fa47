// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class DivCustomContainerFactory {
  public static Provider<DivCustomContainer> a(ScopedDependencies d) {
    return () -> c(d);
  }

  public static DivCustomContainer c(ScopedDependencies d) {
    return new DivCustomContainer();
  }
}
