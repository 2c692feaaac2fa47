// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class ViewPoolFactory {
  public static Provider<xc.ViewPool> a(Provider<?>... in) {
    return xc.ViewPool::new;
  }
}
