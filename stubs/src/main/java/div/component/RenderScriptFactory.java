// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import android.content.Context;
import android.renderscript.RenderScript;

import javax.inject.Provider;

public final class RenderScriptFactory {
  public static Provider<RenderScript> a(Provider<? extends Context> context) {
    return () -> RenderScript.create(context.get());
  }
}
