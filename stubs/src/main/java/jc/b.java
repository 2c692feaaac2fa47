// Stand-in for a layout-engine factory: each get() gives a new product.
package jc;

import javax.inject.Provider;

public final class b {
  public static Provider<a> a(Provider<?>... in) {
    return a::new;
  }
}
