// Stand-in for a layout-engine factory: each get() gives a new product.
package ub;

import javax.inject.Provider;

public final class k {
  public static Provider<i> a(Provider<?>... in) {
    return i::new;
  }
}
