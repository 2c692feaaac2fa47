// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import android.content.Context;
import android.view.ContextThemeWrapper;

import javax.inject.Provider;

public final class ThemedContextFactory {
  public static Provider<Context> a(Provider<ContextThemeWrapper> wrapper, Provider<?>... in) {
    return wrapper::get;
  }
}
