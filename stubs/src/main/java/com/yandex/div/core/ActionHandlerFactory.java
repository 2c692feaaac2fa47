// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class ActionHandlerFactory {
  public static Provider<ActionHandler> a(a0_2 d) {
    return () -> c(d);
  }

  public static ActionHandler c(a0_2 d) {
    return new ActionHandler();
  }
}
