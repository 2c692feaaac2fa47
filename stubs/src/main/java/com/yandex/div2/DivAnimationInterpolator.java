// Stand-in for the layout engine's animation interpolator kinds; t.c(v) names one.
package com.yandex.div2;

import java.util.Locale;

public enum DivAnimationInterpolator {
  LINEAR, EASE, EASE_IN, EASE_OUT, EASE_IN_OUT, SPRING;

  public static final Converter t = new Converter();

  public static final class Converter {
    public String c(DivAnimationInterpolator v) {
      return v.name().toLowerCase(Locale.ROOT);
    }
  }
}
