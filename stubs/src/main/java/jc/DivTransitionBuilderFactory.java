// Stand-in for a layout-engine factory: each get() gives a new product.
package jc;

import javax.inject.Provider;

public final class DivTransitionBuilderFactory {
  public static Provider<DivTransitionBuilder> a(Provider<?>... in) {
    return DivTransitionBuilder::new;
  }
}
