// Stand-in for a layout-engine factory: each get() gives a new product.
package jc;

import javax.inject.Provider;

public final class g {
  public static Provider<f> a(Provider<?>... in) {
    return f::new;
  }
}
