// Stand-in for a generated factory of the layout engine: each get() hands out a new product.
package jc;

import javax.inject.Provider;

public final class d {
  public static Provider<c> a(Provider<?>... in) {
    return c::new;
  }
}
