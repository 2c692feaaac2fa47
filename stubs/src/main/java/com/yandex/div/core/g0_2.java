// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class g0_2 {
  public static Provider<i1_2> a(a0_2 d) {
    return i1_2::new;
  }
}
