// Stand-in for a layout-engine factory: each get() gives a new product.
package hc;

import javax.inject.Provider;

public final class ErrorCollectorsFactory {
  public static Provider<ErrorCollectors> a(Provider<?>... in) {
    return ErrorCollectors::new;
  }
}
