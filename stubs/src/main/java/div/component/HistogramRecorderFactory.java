// Stand-in for a layout-engine factory: each get() gives a new product.
package div.component;

import javax.inject.Provider;

public final class HistogramRecorderFactory {
  public static Provider<pc.HistogramRecorder> a(Provider<?>... in) {
    return pc.HistogramRecorder::new;
  }

  public static pc.HistogramRecorder c(Object reporter, Provider<?>... in) {
    return new pc.HistogramRecorder();
  }
}
