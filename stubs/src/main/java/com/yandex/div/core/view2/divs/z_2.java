// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class z_2 {
  public static Provider<y_2> a(Provider<?>... in) {
    return y_2::new;
  }
}
