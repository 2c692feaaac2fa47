// Stand-in for a module of the layout engine's configuration: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class g0_2 {
  public static Provider<i1_2> a(a0_2 d) {
    return i1_2::new;
  }
}
