// Stand-in for a layout-engine component interface.
package div.component;

import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

public interface e {
  m_2.a A();

  com.yandex.div.core.x_2 B();

  com.yandex.div.core.view2.b1_2 C();

  bc.e D();

  boolean a();

  com.yandex.div.core.player.f b();

  com.yandex.div.core.view2.z0_2 c();

  com.yandex.div.core.e1_2 d();

  com.yandex.div.core.view2.z_2 e();

  ac.b f();

  com.yandex.div.core.state.e g();

  com.yandex.div.core.w_2 h();

  sb.g i();

  com.yandex.div.core.f1_2 j();

  wb.f k();

  com.yandex.div.core.k1_2 l();

  RenderScript m();

  com.yandex.div.core.state.f n();

  com.yandex.div.core.l1_2 o();

  com.yandex.div.core.player.DivPlayerFactory p();

  com.yandex.div.core.v1_2 q();

  pc.a r();

  xb.a s();

  com.yandex.div.core.view2.h0_2 t();

  com.yandex.div.core.state.o_2 u();

  com.yandex.div.core.i1_2 v();

  sb.l_2 w();

  com.yandex.div.core.view2.divs.m_2 x();

  ub.i y();

  com.yandex.div.core.view2.e0_2 z();

  interface a {
    e build();

    a e(ContextThemeWrapper wrapper);

    a d(com.yandex.div.core.a0_2 dependencies);

    a b(com.yandex.div.core.e1_2 config);

    a a(wb.f preprocessor);

    a c(int themeResId);
  }
}
