// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class ImagePreloaderFactory {
  public static Provider<ImagePreloader> a(Provider<?>... in) {
    return ImagePreloader::new;
  }
}
