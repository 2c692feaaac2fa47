// Stand-in for the layout engine's animation interpolator kinds; CONVERTER.toName(v) names one.
package com.yandex.div2;

import java.util.Locale;

public enum DivAnimationInterpolator {
  LINEAR, EASE, EASE_IN, EASE_OUT, EASE_IN_OUT, SPRING;

  public static final Converter CONVERTER = new Converter();

  public static final class Converter {
    public String toName(DivAnimationInterpolator v) {
      return v.name().toLowerCase(Locale.ROOT);
    }
  }
}
