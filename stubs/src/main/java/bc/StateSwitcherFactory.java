// Stand-in for a layout-engine factory: each get() gives a new product.
package bc;

import javax.inject.Provider;

public final class StateSwitcherFactory {
  public static Provider<StateSwitcher> a(Provider<?>... in) {
    return StateSwitcher::new;
  }
}
