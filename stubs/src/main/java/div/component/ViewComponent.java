// Stand-in for a layout-engine component interface.
package div.component;

import com.yandex.div.core.view2.Div2View;

public interface ViewComponent {
  hc.n_2 errorMonitor();

  jc.e transitionHolder();

  hc.i errorCollectors();

  com.yandex.div.core.view2.n0_2 divViewRecycler();

  com.yandex.div.core.view2.x0_2 releaseViewVisitor();

  com.yandex.div.core.view2.divs.widgets.o_2 releaseHelper();

  com.yandex.div.core.view2.h1_2 viewIds();

  jc.f bindingTracker();

  interface Builder {
    Builder div2View(Div2View view);

    ViewComponent build();
  }
}
