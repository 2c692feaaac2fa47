// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class v_2 {
  public static Provider<t_2> a(Provider<?>... in) {
    return t_2::new;
  }
}
