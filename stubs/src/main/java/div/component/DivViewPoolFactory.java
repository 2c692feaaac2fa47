// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class DivViewPoolFactory {
  public static Provider<xc.DivViewPool> a(Provider<?>... in) {
    return xc.DivViewPool::new;
  }
}
