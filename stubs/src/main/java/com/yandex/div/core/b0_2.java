// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class b0_2 {
  public static Provider<x_2> a(a0_2 d) {
    return () -> c(d);
  }

  public static x_2 c(a0_2 d) {
    return new x_2();
  }
}
