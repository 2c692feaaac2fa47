// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class u1_2 {
  public static Provider<mb.e> a(DivDependencies d) {
    return mb.e::new;
  }
}
