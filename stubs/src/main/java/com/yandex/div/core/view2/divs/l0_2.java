// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class l0_2 {
  public static Provider<DivPagerBinder> a(Provider<?>... in) {
    return DivPagerBinder::new;
  }
}
