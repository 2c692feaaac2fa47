// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs.widgets;

import javax.inject.Provider;

public final class ReleaseHelperFactory {
  public static Provider<ReleaseHelper> a(Provider<?>... in) {
    return ReleaseHelper::new;
  }
}
