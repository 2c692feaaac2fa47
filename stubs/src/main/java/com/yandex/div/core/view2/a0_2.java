// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class a0_2 {
  public static Provider<z_2> a(Provider<?>... in) {
    return z_2::new;
  }
}
