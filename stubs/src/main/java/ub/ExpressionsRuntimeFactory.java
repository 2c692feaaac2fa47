// Stand-in for a layout-engine factory: each get() gives a new product.
package ub;

import javax.inject.Provider;

public final class ExpressionsRuntimeFactory {
  public static Provider<ExpressionsRuntime> a(Provider<?>... in) {
    return ExpressionsRuntime::new;
  }
}
