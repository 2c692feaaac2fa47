// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.state;

import javax.inject.Provider;

public final class TemporaryStateCacheFactory {
  public static Provider<TemporaryStateCache> a(Provider<?>... in) {
    return TemporaryStateCache::new;
  }
}
