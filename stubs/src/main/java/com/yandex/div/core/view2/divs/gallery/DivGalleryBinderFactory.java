// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs.gallery;

import javax.inject.Provider;

public final class DivGalleryBinderFactory {
  public static Provider<DivGalleryBinder> a(Provider<?>... in) {
    return DivGalleryBinder::new;
  }
}
