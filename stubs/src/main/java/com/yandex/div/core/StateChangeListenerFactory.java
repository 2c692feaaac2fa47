// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class StateChangeListenerFactory {
  public static Provider<StateChangeListener> a(ScopedDependencies d) {
    return StateChangeListener::new;
  }
}
