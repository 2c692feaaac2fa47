// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class VisibilityTrackerFactory {
  public static Provider<VisibilityTracker> a(Provider<?>... in) {
    return VisibilityTracker::new;
  }
}
