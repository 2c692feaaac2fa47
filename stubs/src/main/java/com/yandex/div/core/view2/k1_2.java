// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class k1_2 {
  public static Provider<Object> a(Provider<?>... in) {
    return Object::new;
  }
}
