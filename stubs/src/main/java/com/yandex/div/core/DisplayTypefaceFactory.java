// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class DisplayTypefaceFactory {
  public static Provider<yb.b> a(ScopedDependencies d) {
    return yb.b::new;
  }
}
