// Stand-in for a layout-engine factory: each get() gives a new product.
package hc;

import javax.inject.Provider;

public final class ErrorMonitorFactory {
  public static Provider<ErrorMonitor> a(Provider<?>... in) {
    return ErrorMonitor::new;
  }
}
