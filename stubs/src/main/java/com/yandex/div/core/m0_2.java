// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;


public final class m0_2 {
  public static com.yandex.div.core.state.e c(ScopedDependencies d) {
    return new com.yandex.div.core.state.e();
  }
}
