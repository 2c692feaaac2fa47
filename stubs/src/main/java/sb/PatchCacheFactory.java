// Stand-in for a layout-engine factory: each get() gives a new product.
package sb;

import javax.inject.Provider;

public final class PatchCacheFactory {
  public static Provider<PatchCache> a(Provider<?>... in) {
    return PatchCache::new;
  }
}
