// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class d1_2 {
  public static Provider<c1_2> a(Provider<?>... in) {
    return c1_2::new;
  }
}
