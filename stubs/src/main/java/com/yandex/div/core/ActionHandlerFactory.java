// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class ActionHandlerFactory {
  public static Provider<ActionHandler> a(ScopedDependencies d) {
    return () -> c(d);
  }

  public static ActionHandler c(ScopedDependencies d) {
    return new ActionHandler();
  }
}
