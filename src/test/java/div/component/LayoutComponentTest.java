package div.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;

import com.yandex.div.core.a0_2;
import com.yandex.div.core.e1_2;
import com.yandex.div.core.o1_2;
import com.yandex.div.core.view2.Div2View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutComponentTest {
  @Test
  public void buildsRootScopedAndViewComponents() {
    s_2 root = DivComponentImpl.builder().b(RuntimeEnvironment.getApplication()).a(new o1_2()).build();
    assertSame(root.g(), root.g());
    assertSame(root.c(), root.c());
    assertNotSame(root.b(), root.b());
    assertNotNull(root.e());

    e1_2 config = new e1_2();
    wb.f preprocessor = new wb.f();
    e.a scopedBuilder = root.d().e(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), 0))
        .d(new a0_2()).c(0).b(config).a(preprocessor);
    e scoped = scopedBuilder.build();
    assertSame(config, scoped.d());
    assertSame(preprocessor, scoped.k());
    assertSame(scoped.z(), scoped.z());
    assertSame(scoped.e(), scoped.e());
    assertNotSame(scoped.z(), scopedBuilder.build().z());

    m_2 view = scoped.A().a(new Div2View()).build();
    m_2 other = scoped.A().a(new Div2View()).build();
    assertSame(view.c(), other.c());
    assertSame(view.a(), view.a());
    assertNotSame(view.a(), other.a());
  }

  @Test
  public void builderWithoutItsConfigurationRefusesToBuild() {
    assertThrows(IllegalStateException.class, () -> DivComponentImpl.builder().b(RuntimeEnvironment.getApplication()).build());
    assertThrows(IllegalStateException.class, () -> DivComponentImpl.builder().b(RuntimeEnvironment.getApplication()).a(new o1_2()).build().d().c(0).build());
  }
}
