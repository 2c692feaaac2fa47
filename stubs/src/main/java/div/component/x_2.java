// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class x_2 {
  public static Provider<mb.g> a(Provider<?>... in) {
    return mb.g::new;
  }
}
