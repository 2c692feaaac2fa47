/*
 * Checks that InterpolatorNameConverter turns EASE_IN_OUT into the name "ease_in_out".
 */
package app.animation;

import static org.junit.Assert.assertEquals;

import com.yandex.div2.DivAnimationInterpolator;

import org.junit.Test;

public class LayoutInterpolatorNameTest {
  @Test
  public void namesAnInterpolator() {
    assertEquals("ease_in_out", InterpolatorNameConverter.INSTANCE.invoke(DivAnimationInterpolator.EASE_IN_OUT));
  }
}
