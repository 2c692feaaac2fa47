// Stand-in for a layout-engine factory: each get() gives a new product.
package jc;

import javax.inject.Provider;

public final class d {
  public static Provider<c> a(Provider<?>... in) {
    return c::new;
  }
}
