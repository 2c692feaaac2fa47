// Stand-in for a layout-engine factory: each get() gives a new product.
package wb;

import javax.inject.Provider;

public final class VariableBinderFactory {
  public static Provider<VariableBinder> a(Provider<?>... in) {
    return VariableBinder::new;
  }
}
