// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class l_2 {
  public static Provider<xc.i> a(Provider<?>... in) {
    return xc.i::new;
  }
}
