// Stand-in for a layout-engine component interface.
package div.component;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public interface DivComponent {
  com.yandex.div.histogram.y_2 a();

  pc.c histogramRecorder();

  com.yandex.div.histogram.k histogram();

  ScopedComponent.Builder scopedComponentBuilder();

  ExecutorService executorService();

  com.yandex.div.histogram.z_2 histogramConfig();

  mb.g divStorage();

  interface Builder {
    DivComponent build();

    Builder context(Context context);

    Builder dependencies(com.yandex.div.core.o1_2 dependencies);
  }
}
