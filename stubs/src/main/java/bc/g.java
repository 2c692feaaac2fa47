// Stand-in for a layout-engine factory: each get() gives a new product.
package bc;

import javax.inject.Provider;

public final class g {
  public static Provider<e> a(Provider<?>... in) {
    return e::new;
  }
}
