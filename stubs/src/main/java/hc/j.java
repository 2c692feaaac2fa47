// Stand-in for a layout-engine factory: each get() gives a new product.
package hc;

import javax.inject.Provider;

public final class j {
  public static Provider<i> a(Provider<?>... in) {
    return i::new;
  }
}
