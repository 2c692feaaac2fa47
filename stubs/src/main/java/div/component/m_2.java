// Stand-in for a layout-engine component interface.
package div.component;

import com.yandex.div.core.view2.Div2View;

public interface m_2 {
  hc.n_2 a();

  jc.e b();

  hc.i c();

  com.yandex.div.core.view2.n0_2 d();

  com.yandex.div.core.view2.x0_2 e();

  com.yandex.div.core.view2.divs.widgets.o_2 f();

  com.yandex.div.core.view2.h1_2 g();

  jc.f h();

  interface a {
    a a(Div2View view);

    m_2 build();
  }
}
