// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class s_2 {
  public static Provider<r_2> a(Provider<?>... in) {
    return r_2::new;
  }
}
