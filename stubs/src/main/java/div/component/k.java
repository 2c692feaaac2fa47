// Stand-in for a generated factory of the layout engine: each get() hands out a new product.
package div.component;

import javax.inject.Provider;

public final class k {
  public static Provider<xc.h> a(Provider<?>... in) {
    return xc.h::new;
  }
}
