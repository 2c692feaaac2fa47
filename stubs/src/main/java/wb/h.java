// Stand-in for a layout-engine factory: each get() gives a new product.
package wb;

import javax.inject.Provider;

public final class h {
  public static Provider<g> a(Provider<?>... in) {
    return g::new;
  }
}
