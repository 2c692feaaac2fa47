// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class q0_2 {
  public static Provider<p0_2> a(Provider<?>... in) {
    return p0_2::new;
  }
}
