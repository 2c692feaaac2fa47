// Stand-in for a generated factory of the layout engine: each get() hands out a new product.
package hc;

import javax.inject.Provider;

public final class j {
  public static Provider<i> a(Provider<?>... in) {
    return i::new;
  }
}
