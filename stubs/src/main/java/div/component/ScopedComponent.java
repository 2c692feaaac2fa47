// Stand-in for a layout-engine component interface.
package div.component;

import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

public interface ScopedComponent {
  ViewComponent.Builder viewComponentBuilder();

  com.yandex.div.core.ActionHandler actionHandler();

  com.yandex.div.core.view2.VisibilityTracker visibilityTracker();

  bc.StateSwitcher stateSwitcher();

  boolean a();

  com.yandex.div.core.player.Player player();

  com.yandex.div.core.view2.VisibilityDispatcher visibilityDispatcher();

  com.yandex.div.core.e1_2 divConfig();

  com.yandex.div.core.view2.z_2 divViewCreator();

  ac.TimerController timerController();

  com.yandex.div.core.state.e g();

  com.yandex.div.core.DivLogger divLogger();

  sb.g i();

  com.yandex.div.core.f1_2 j();

  wb.Preprocessor preprocessor();

  com.yandex.div.core.DivCustomContainer divCustomContainer();

  RenderScript renderScript();

  com.yandex.div.core.state.StateManager stateManager();

  com.yandex.div.core.l1_2 o();

  com.yandex.div.core.player.DivPlayerFactory divPlayerFactory();

  com.yandex.div.core.DivPreloader divPreloader();

  pc.a histogramReporter();

  xb.ExtensionController extensionController();

  com.yandex.div.core.view2.ImagePreloader imagePreloader();

  com.yandex.div.core.state.TemporaryStateCache temporaryStateCache();

  com.yandex.div.core.CustomViewAdapter customViewAdapter();

  sb.PatchManager patchManager();

  com.yandex.div.core.view2.divs.ActionBinder actionBinder();

  ub.ExpressionsRuntime expressionsRuntime();

  com.yandex.div.core.view2.e0_2 divBinder();

  interface Builder {
    ScopedComponent build();

    Builder contextThemeWrapper(ContextThemeWrapper wrapper);

    Builder dependencies(com.yandex.div.core.ScopedDependencies dependencies);

    Builder divConfig(com.yandex.div.core.e1_2 config);

    Builder preprocessor(wb.Preprocessor preprocessor);

    Builder themeResId(int themeResId);
  }
}
