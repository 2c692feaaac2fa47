// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class DivSeparatorBinderFactory {
  public static Provider<DivSeparatorBinder> a(Provider<?>... in) {
    return DivSeparatorBinder::new;
  }
}
