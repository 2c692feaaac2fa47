// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs.tabs;

import javax.inject.Provider;

public final class DivTabsBinderFactory {
  public static Provider<DivTabsBinder> a(Provider<?>... in) {
    return DivTabsBinder::new;
  }
}
