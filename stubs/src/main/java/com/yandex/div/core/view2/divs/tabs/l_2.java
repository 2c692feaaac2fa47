// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs.tabs;

import javax.inject.Provider;

public final class l_2 {
  public static Provider<j> a(Provider<?>... in) {
    return j::new;
  }
}
