// Stand-in for a layout-engine component interface.
package div.component;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public interface s_2 {
  com.yandex.div.histogram.y_2 a();

  pc.c b();

  com.yandex.div.histogram.k c();

  e.a d();

  ExecutorService e();

  com.yandex.div.histogram.z_2 f();

  mb.g g();

  interface a {
    s_2 build();

    a b(Context context);

    a a(com.yandex.div.core.o1_2 dependencies);
  }
}
