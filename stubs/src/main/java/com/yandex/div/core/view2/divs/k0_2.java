// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class k0_2 {
  public static Provider<j0_2> a(Provider<?>... in) {
    return j0_2::new;
  }
}
