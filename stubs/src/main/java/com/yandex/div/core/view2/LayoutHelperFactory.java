// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class LayoutHelperFactory {
  public static Provider<LayoutHelper> a(Provider<?>... in) {
    return LayoutHelper::new;
  }
}
