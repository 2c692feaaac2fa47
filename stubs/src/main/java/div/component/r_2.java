// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class r_2 {
  public static Provider<pc.a> a(Provider<?>... in) {
    return pc.a::new;
  }
}
