// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class VisualErrorsFlagFactory {
  public static Provider<Boolean> a(ScopedDependencies d) {
    return () -> false;
  }
}
