// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class e0_2 {
  public static Provider<d0_2> a(Provider<?>... in) {
    return d0_2::new;
  }
}
