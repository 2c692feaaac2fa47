// Stand-in for a generated factory of the layout engine: each get() hands out a new product.
package div.component;

import javax.inject.Provider;

public final class x_2 {
  public static Provider<mb.g> a(Provider<?>... in) {
    return mb.g::new;
  }
}
