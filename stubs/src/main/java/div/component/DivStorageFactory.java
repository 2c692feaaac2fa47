// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class DivStorageFactory {
  public static Provider<mb.DivStorage> a(Provider<?>... in) {
    return mb.DivStorage::new;
  }
}
