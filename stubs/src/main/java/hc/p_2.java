// Stand-in for a layout-engine factory: each get() gives a new product.
package hc;

import javax.inject.Provider;

public final class p_2 {
  public static Provider<n_2> a(Provider<?>... in) {
    return n_2::new;
  }
}
