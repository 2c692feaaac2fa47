// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class DivDownloaderFactory {
  public static Provider<DivDownloader> a(Provider<?>... in) {
    return DivDownloader::new;
  }
}
