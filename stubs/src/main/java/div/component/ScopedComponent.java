// Stand-in for a layout-engine component interface.
package div.component;

import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

public interface ScopedComponent {
  ViewComponent.Builder viewComponentBuilder();

  com.yandex.div.core.x_2 actionHandler();

  com.yandex.div.core.view2.b1_2 visibilityTracker();

  bc.e stateSwitcher();

  boolean a();

  com.yandex.div.core.player.f player();

  com.yandex.div.core.view2.z0_2 visibilityDispatcher();

  com.yandex.div.core.e1_2 divConfig();

  com.yandex.div.core.view2.z_2 divViewCreator();

  ac.b timerController();

  com.yandex.div.core.state.e g();

  com.yandex.div.core.w_2 divLogger();

  sb.g i();

  com.yandex.div.core.f1_2 j();

  wb.f preprocessor();

  com.yandex.div.core.k1_2 divCustomContainer();

  RenderScript renderScript();

  com.yandex.div.core.state.f stateManager();

  com.yandex.div.core.l1_2 o();

  com.yandex.div.core.player.DivPlayerFactory divPlayerFactory();

  com.yandex.div.core.v1_2 divPreloader();

  pc.a histogramReporter();

  xb.a extensionController();

  com.yandex.div.core.view2.h0_2 imagePreloader();

  com.yandex.div.core.state.o_2 temporaryStateCache();

  com.yandex.div.core.i1_2 customViewAdapter();

  sb.l_2 patchManager();

  com.yandex.div.core.view2.divs.m_2 actionBinder();

  ub.i expressionsRuntime();

  com.yandex.div.core.view2.e0_2 divBinder();

  interface Builder {
    ScopedComponent build();

    Builder contextThemeWrapper(ContextThemeWrapper wrapper);

    Builder dependencies(com.yandex.div.core.a0_2 dependencies);

    Builder divConfig(com.yandex.div.core.e1_2 config);

    Builder preprocessor(wb.f preprocessor);

    Builder themeResId(int themeResId);
  }
}
