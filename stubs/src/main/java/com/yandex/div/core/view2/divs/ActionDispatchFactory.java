// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class ActionDispatchFactory {
  public static Provider<ActionDispatch> a(Provider<?>... in) {
    return ActionDispatch::new;
  }
}
