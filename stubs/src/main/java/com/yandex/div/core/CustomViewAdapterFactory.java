// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class CustomViewAdapterFactory {
  public static Provider<CustomViewAdapter> a(ScopedDependencies d) {
    return CustomViewAdapter::new;
  }
}
