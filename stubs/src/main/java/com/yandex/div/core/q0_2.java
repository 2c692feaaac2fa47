// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class q0_2 {
  public static Provider<y1_2> a(a0_2 d) {
    return y1_2::new;
  }
}
