// Stand-in for a layout-engine component interface.
package div.component;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public interface DivComponent {
  com.yandex.div.histogram.y_2 a();

  pc.HistogramRecorder histogramRecorder();

  com.yandex.div.histogram.Histogram histogram();

  ScopedComponent.Builder scopedComponentBuilder();

  ExecutorService executorService();

  com.yandex.div.histogram.HistogramConfig histogramConfig();

  mb.DivStorage divStorage();

  interface Builder {
    DivComponent build();

    Builder context(Context context);

    Builder dependencies(com.yandex.div.core.DivDependencies dependencies);
  }
}
