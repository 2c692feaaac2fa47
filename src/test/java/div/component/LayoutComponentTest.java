/*
 * Builds the three-level component graph: a root DivComponent, a ScopedComponent from its builder,
 * and a ViewComponent for each Div2View. It checks which bindings are shared and which are fresh.
 * assertSame marks a binding held for the component's lifetime, and assertNotSame marks one
 * created per call or per component. The second test checks that build throws
 * IllegalStateException when a required builder input is left unset.
 */
package div.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;

import com.yandex.div.core.DivDependencies;
import com.yandex.div.core.ScopedDependencies;
import com.yandex.div.core.e1_2;
import com.yandex.div.core.view2.Div2View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutComponentTest {
  @Test
  public void buildsRootScopedAndViewComponents() {
    DivComponent root = DivComponentImpl.builder().context(RuntimeEnvironment.getApplication()).dependencies(new DivDependencies()).build();
    assertSame(root.divStorage(), root.divStorage());
    assertSame(root.histogram(), root.histogram());
    // histogramRecorder gives a new object on each call, unlike divStorage and histogram.
    assertNotSame(root.histogramRecorder(), root.histogramRecorder());
    assertNotNull(root.executorService());

    e1_2 config = new e1_2();
    wb.Preprocessor preprocessor = new wb.Preprocessor();
    // The builder is kept in a variable so it can be built a second time below.
    ScopedComponent.Builder scopedBuilder = root.scopedComponentBuilder().contextThemeWrapper(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), 0))
        .dependencies(new ScopedDependencies()).themeResId(0).divConfig(config).preprocessor(preprocessor);
    ScopedComponent scoped = scopedBuilder.build();
    assertSame(config, scoped.divConfig());
    assertSame(preprocessor, scoped.preprocessor());
    assertSame(scoped.divBinder(), scoped.divBinder());
    assertSame(scoped.divViewCreator(), scoped.divViewCreator());
    // Building the same builder again yields a new scoped component with its own divBinder, so the
    // scope belongs to each built component, not to the builder.
    assertNotSame(scoped.divBinder(), scopedBuilder.build().divBinder());

    ViewComponent view = scoped.viewComponentBuilder().div2View(new Div2View()).build();
    ViewComponent other = scoped.viewComponentBuilder().div2View(new Div2View()).build();
    // All view components from one scoped component share errorCollectors, while each view
    // component has its own errorMonitor.
    assertSame(view.errorCollectors(), other.errorCollectors());
    assertSame(view.errorMonitor(), view.errorMonitor());
    assertNotSame(view.errorMonitor(), other.errorMonitor());
  }

  @Test
  public void builderWithoutItsConfigurationRefusesToBuild() {
    // The root build fails without dependencies. The scoped build fails when only themeResId is
    // set and the theme wrapper, dependencies, config and preprocessor are left out.
    assertThrows(IllegalStateException.class, () -> DivComponentImpl.builder().context(RuntimeEnvironment.getApplication()).build());
    assertThrows(IllegalStateException.class, () -> DivComponentImpl.builder().context(RuntimeEnvironment.getApplication()).dependencies(new DivDependencies()).build().scopedComponentBuilder().themeResId(0).build());
  }
}
