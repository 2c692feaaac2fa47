// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class q_2 {
  public static Provider<p_2> a(Provider<?>... in) {
    return p_2::new;
  }
}
