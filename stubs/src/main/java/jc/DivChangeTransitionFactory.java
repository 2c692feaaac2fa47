// Stand-in for a layout-engine factory: each get() gives a new product.
package jc;

import javax.inject.Provider;

public final class DivChangeTransitionFactory {
  public static Provider<DivChangeTransition> a(Provider<?>... in) {
    return DivChangeTransition::new;
  }
}
