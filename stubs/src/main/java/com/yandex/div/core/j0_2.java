// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;


public final class j0_2 {
  public static sb.g c(ScopedDependencies d) {
    return new sb.g();
  }
}
