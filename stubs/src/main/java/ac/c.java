// Stand-in for a generated factory of the layout engine: each get() hands out a new product.
package ac;

import javax.inject.Provider;

public final class c {
  public static Provider<b> a(Provider<?>... in) {
    return b::new;
  }
}
