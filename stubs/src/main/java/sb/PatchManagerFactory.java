// Stand-in for a layout-engine factory: each get() gives a new product.
package sb;

import javax.inject.Provider;

public final class PatchManagerFactory {
  public static Provider<PatchManager> a(Provider<?>... in) {
    return PatchManager::new;
  }
}
