// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class DownloaderFactory {
  public static Provider<Downloader> a(ScopedDependencies d) {
    return Downloader::new;
  }
}
