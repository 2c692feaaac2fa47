// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.state;

import javax.inject.Provider;

public final class StateManagerFactory {
  public static Provider<StateManager> a(Provider<?>... in) {
    return StateManager::new;
  }
}
