// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class n0_2 {
  public static Provider<m0_2> a(Provider<?>... in) {
    return m0_2::new;
  }
}
