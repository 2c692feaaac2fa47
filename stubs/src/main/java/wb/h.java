// Stand-in for a generated factory of the layout engine: each get() hands out a new product.
package wb;

import javax.inject.Provider;

public final class h {
  public static Provider<g> a(Provider<?>... in) {
    return g::new;
  }
}
