// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class ViewIdsFactory {
  public static Provider<ViewIds> a(Provider<?>... in) {
    return ViewIds::new;
  }
}
