// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class f0_2 {
  public static Provider<w_2> a(a0_2 d) {
    return () -> c(d);
  }

  public static w_2 c(a0_2 d) {
    return new w_2();
  }
}
