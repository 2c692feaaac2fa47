// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class DivInputBinderFactory {
  public static Provider<DivInputBinder> a(Provider<?>... in) {
    return DivInputBinder::new;
  }
}
