// Stand-in for a layout-engine factory: each get() gives a new product.
package xb;

import javax.inject.Provider;

public final class ExtensionControllerFactory {
  public static Provider<ExtensionController> a(Provider<?>... in) {
    return ExtensionController::new;
  }
}
