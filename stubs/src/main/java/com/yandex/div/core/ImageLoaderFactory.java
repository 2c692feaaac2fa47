// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class ImageLoaderFactory {
  public static Provider<zb.ImageLoader> a(ScopedDependencies d) {
    return zb.ImageLoader::new;
  }
}
