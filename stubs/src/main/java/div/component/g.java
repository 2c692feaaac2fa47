// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class g {
  public static Provider<com.yandex.div.core.v1_2> a(Provider<?>... in) {
    return com.yandex.div.core.v1_2::new;
  }
}
