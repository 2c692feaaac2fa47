// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.state;

import javax.inject.Provider;

public final class p_2 {
  public static Provider<o_2> a(Provider<?>... in) {
    return o_2::new;
  }
}
