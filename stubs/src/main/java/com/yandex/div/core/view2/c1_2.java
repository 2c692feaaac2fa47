// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class c1_2 {
  public static Provider<b1_2> a(Provider<?>... in) {
    return b1_2::new;
  }
}
