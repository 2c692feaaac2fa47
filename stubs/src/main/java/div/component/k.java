// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class k {
  public static Provider<xc.h> a(Provider<?>... in) {
    return xc.h::new;
  }
}
