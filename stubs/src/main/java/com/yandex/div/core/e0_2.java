// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class e0_2 {
  public static Provider<u_2> a(a0_2 d) {
    return u_2::new;
  }
}
