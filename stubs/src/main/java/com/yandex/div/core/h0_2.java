// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class h0_2 {
  public static Provider<k1_2> a(a0_2 d) {
    return () -> c(d);
  }

  public static k1_2 c(a0_2 d) {
    return new k1_2();
  }
}
