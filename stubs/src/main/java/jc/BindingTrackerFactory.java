// Stand-in for a layout-engine factory: each get() gives a new product.
package jc;

import javax.inject.Provider;

public final class BindingTrackerFactory {
  public static Provider<BindingTracker> a(Provider<?>... in) {
    return BindingTracker::new;
  }
}
