// Stand-in for a layout-engine factory: each get() gives a new product.
package sb;

import javax.inject.Provider;

public final class m_2 {
  public static Provider<l_2> a(Provider<?>... in) {
    return l_2::new;
  }
}
