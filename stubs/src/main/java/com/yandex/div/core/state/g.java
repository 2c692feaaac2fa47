// Stand-in for a generated factory of the layout engine: each get() hands out a new product.
package com.yandex.div.core.state;

import javax.inject.Provider;

public final class g {
  public static Provider<f> a(Provider<?>... in) {
    return f::new;
  }
}
