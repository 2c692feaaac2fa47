// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class VisibilityListenerFactory {
  public static Provider<VisibilityListener> a(ScopedDependencies d) {
    return VisibilityListener::new;
  }
}
