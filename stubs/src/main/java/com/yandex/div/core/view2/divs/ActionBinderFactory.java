// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class ActionBinderFactory {
  public static Provider<ActionBinder> a(Provider<?>... in) {
    return ActionBinder::new;
  }
}
