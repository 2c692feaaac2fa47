// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class TypefaceResolverFactory {
  public static Provider<TypefaceResolver> a(Provider<?>... in) {
    return TypefaceResolver::new;
  }
}
