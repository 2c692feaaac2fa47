// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class TabTextStyleFactory {
  public static Provider<com.yandex.div.internal.widget.tabs.TabTextStyle> a(Provider<?>... in) {
    return com.yandex.div.internal.widget.tabs.TabTextStyle::new;
  }
}
