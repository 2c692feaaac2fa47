// Stand-in for a generated factory of the layout engine: each get() hands out a new product.
package com.yandex.div.core.view2.divs.gallery;

import javax.inject.Provider;

public final class a {
  public static Provider<DivGalleryBinder> a(Provider<?>... in) {
    return DivGalleryBinder::new;
  }
}
