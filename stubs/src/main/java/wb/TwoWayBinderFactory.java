// Stand-in for a layout-engine factory: each get() gives a new product.
package wb;

import javax.inject.Provider;

public final class TwoWayBinderFactory {
  public static Provider<TwoWayBinder> a(Provider<?>... in) {
    return TwoWayBinder::new;
  }
}
