// Stand-in for a layout-engine factory: each get() gives a new product.
package ac;

import javax.inject.Provider;

public final class c {
  public static Provider<b> a(Provider<?>... in) {
    return b::new;
  }
}
