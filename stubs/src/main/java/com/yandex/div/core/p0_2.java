// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class p0_2 {
  public static Provider<zb.e> a(a0_2 d) {
    return zb.e::new;
  }
}
