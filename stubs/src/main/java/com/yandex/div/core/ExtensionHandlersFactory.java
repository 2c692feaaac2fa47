// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class ExtensionHandlersFactory {
  public static Provider<java.util.List<? extends xb.ExtensionHandler>> a(ScopedDependencies d) {
    return java.util.Collections::emptyList;
  }
}
