// Stand-in for a generated factory of the layout engine: each get() hands out a new product.
package bc;

import javax.inject.Provider;

public final class g {
  public static Provider<e> a(Provider<?>... in) {
    return e::new;
  }
}
