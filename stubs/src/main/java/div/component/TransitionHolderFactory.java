// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class TransitionHolderFactory {
  public static Provider<jc.TransitionHolder> a(Provider<?>... in) {
    return jc.TransitionHolder::new;
  }
}
