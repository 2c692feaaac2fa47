// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class i1_2 {
  public static Provider<h1_2> a(Provider<?>... in) {
    return h1_2::new;
  }
}
