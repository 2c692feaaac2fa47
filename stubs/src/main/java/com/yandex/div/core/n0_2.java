// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class n0_2 {
  public static Provider<e2_2> a(a0_2 d) {
    return e2_2::new;
  }
}
