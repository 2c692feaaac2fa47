// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class x_2 {
  public static Provider<w_2> a(Provider<?>... in) {
    return w_2::new;
  }
}
