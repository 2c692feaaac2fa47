// Stand-in for a layout-engine component interface.
package div.component;

import com.yandex.div.core.view2.Div2View;

public interface ViewComponent {
  hc.ErrorMonitor errorMonitor();

  jc.TransitionHolder transitionHolder();

  hc.ErrorCollectors errorCollectors();

  com.yandex.div.core.view2.DivViewRecycler divViewRecycler();

  com.yandex.div.core.view2.ReleaseViewVisitor releaseViewVisitor();

  com.yandex.div.core.view2.divs.widgets.ReleaseHelper releaseHelper();

  com.yandex.div.core.view2.ViewIds viewIds();

  jc.BindingTracker bindingTracker();

  interface Builder {
    Builder div2View(Div2View view);

    ViewComponent build();
  }
}
