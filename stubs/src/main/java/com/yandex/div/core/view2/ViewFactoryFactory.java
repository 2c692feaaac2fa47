// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class ViewFactoryFactory {
  public static Provider<ViewFactory> a(Provider<?>... in) {
    return ViewFactory::new;
  }
}
