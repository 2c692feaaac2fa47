// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class l_2 {
  public static Provider<k> a(Provider<?>... in) {
    return k::new;
  }
}
