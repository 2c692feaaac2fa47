// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.histogram;

import javax.inject.Provider;

public final class u_2 {
  public static Provider<t_2> a(Provider<?>... in) {
    return t_2::new;
  }
}
