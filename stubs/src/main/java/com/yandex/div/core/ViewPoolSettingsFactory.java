// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class ViewPoolSettingsFactory {
  public static Provider<xc.i.b> a(ScopedDependencies d) {
    return xc.i.b::new;
  }
}
