// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class DivPreloaderFactory {
  public static Provider<com.yandex.div.core.DivPreloader> a(Provider<?>... in) {
    return com.yandex.div.core.DivPreloader::new;
  }
}
