// Stand-in for a generated factory of the layout engine: each get() hands out a new product.
package jc;

import javax.inject.Provider;

public final class b {
  public static Provider<a> a(Provider<?>... in) {
    return a::new;
  }
}
