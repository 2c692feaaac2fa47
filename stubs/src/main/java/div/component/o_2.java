// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class o_2 {
  public static Provider<jc.e> a(Provider<?>... in) {
    return jc.e::new;
  }
}
