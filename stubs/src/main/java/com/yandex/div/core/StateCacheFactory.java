// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class StateCacheFactory {
  public static Provider<ed.StateCache> a(ScopedDependencies d) {
    return ed.StateCache::new;
  }
}
