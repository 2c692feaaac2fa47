// Stand-in for a module of the layout engine's configuration: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class w0_2 {
  public static Provider<Boolean> a(a0_2 d) {
    return () -> false;
  }
}
