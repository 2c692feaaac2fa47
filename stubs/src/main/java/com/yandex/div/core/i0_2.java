// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;


public final class i0_2 {
  public static l1_2 c(ScopedDependencies d) {
    return new l1_2();
  }
}
