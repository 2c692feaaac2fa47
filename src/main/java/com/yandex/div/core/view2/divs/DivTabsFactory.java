/*
 * Builds a new DivTabs on each get() from a Div2View, a DivPresenter, an
 * expressions.ExpressionResolver and a flag. The flag arrives as a Boolean source and is unboxed
 * for the boolean parameter of newInstance.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import expressions.ExpressionResolver;

@DaggerGenerated
public final class DivTabsFactory implements Factory<DivTabs> {
  private final Provider<Div2View> viewProvider;

  private final Provider<com.yandex.div.core.view2.DivPresenter> presenterProvider;

  private final Provider<ExpressionResolver> expressionProvider;

  /**
   * This is a Boolean source, and a null from it fails with NullPointerException during unboxing
   * in get(), before DivTabs is built.
   */
  private final Provider<Boolean> enabledProvider;

  public DivTabsFactory(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      Provider<ExpressionResolver> expressionProvider, Provider<Boolean> enabledProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
    this.expressionProvider = expressionProvider;
    this.enabledProvider = enabledProvider;
  }

  public static DivTabsFactory create(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      Provider<ExpressionResolver> expressionProvider, Provider<Boolean> enabledProvider) {
    return new DivTabsFactory(viewProvider, presenterProvider, expressionProvider, enabledProvider);
  }

  public static DivTabs newInstance(Div2View view,
      com.yandex.div.core.view2.DivPresenter presenter, ExpressionResolver expression,
      boolean enabled) {
    return new DivTabs(view, presenter, expression, enabled);
  }

  @Override
  public DivTabs get() {
    // The flag is read again on each call, so a source that changes its answer can give two
    // DivTabs different settings. If unboxing fails, the sources before it have already been
    // resolved.
    return newInstance(viewProvider.get(), presenterProvider.get(), expressionProvider.get(), enabledProvider.get());
  }
}
