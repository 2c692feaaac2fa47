// Stand-in for a layout-engine factory: each get() gives a new product.
package ac;

import javax.inject.Provider;

public final class TimerControllerFactory {
  public static Provider<TimerController> a(Provider<?>... in) {
    return TimerController::new;
  }
}
