// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;


public final class s1_2 {
  public static com.yandex.div.histogram.y_2 c(DivDependencies d) {
    return new com.yandex.div.histogram.y_2();
  }
}
