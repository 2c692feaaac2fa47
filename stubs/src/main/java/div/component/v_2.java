// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class v_2 {
  public static Provider<pc.c> a(Provider<?>... in) {
    return pc.c::new;
  }

  public static pc.c c(Object reporter, Provider<?>... in) {
    return new pc.c();
  }
}
