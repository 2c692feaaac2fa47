// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class o_2 {
  public static Provider<m_2> a(Provider<?>... in) {
    return m_2::new;
  }
}
