// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class l0_2 {
  public static Provider<ed.e> a(a0_2 d) {
    return ed.e::new;
  }
}
