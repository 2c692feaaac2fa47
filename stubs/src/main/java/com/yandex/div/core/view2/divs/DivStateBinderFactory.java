// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class DivStateBinderFactory {
  public static Provider<DivStateBinder> a(Provider<?>... in) {
    return DivStateBinder::new;
  }
}
