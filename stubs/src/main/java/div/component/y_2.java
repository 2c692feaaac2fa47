// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class y_2 {
  public static Provider<xc.f> a(Provider<?>... in) {
    return xc.f::new;
  }
}
