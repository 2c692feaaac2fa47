// Stand-in for a generated factory of the layout engine: each get() hands out a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class l_2 {
  public static Provider<k> a(Provider<?>... in) {
    return k::new;
  }
}
