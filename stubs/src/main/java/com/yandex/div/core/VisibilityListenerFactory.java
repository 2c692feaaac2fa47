// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class VisibilityListenerFactory {
  public static Provider<VisibilityListener> a(a0_2 d) {
    return VisibilityListener::new;
  }
}
