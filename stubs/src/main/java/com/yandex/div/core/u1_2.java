// Stand-in for a module of the layout engine's configuration: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class u1_2 {
  public static Provider<mb.e> a(o1_2 d) {
    return mb.e::new;
  }
}
