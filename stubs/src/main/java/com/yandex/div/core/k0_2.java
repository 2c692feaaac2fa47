// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;


public final class k0_2 {
  public static com.yandex.div.core.player.DivPlayerFactory c(ScopedDependencies d) {
    return new com.yandex.div.core.player.DivPlayerFactory();
  }
}
