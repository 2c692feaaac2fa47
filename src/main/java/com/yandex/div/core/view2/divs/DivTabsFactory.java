package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

import expressions.ExpressionResolver;

/**
 * Each get() yields a new DivTabs, with the view, presenter, resolver and flag all resolved in
 * that call.
 */
@e
public final class DivTabsFactory implements h<DivTabs> {
  private final c<Div2View> viewProvider;

  private final c<com.yandex.div.core.view2.DivPresenter> presenterProvider;

  private final c<ExpressionResolver> expressionProvider;

  private final c<Boolean> enabledProvider;

  public DivTabsFactory(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      c<ExpressionResolver> expressionProvider, c<Boolean> enabledProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
    this.expressionProvider = expressionProvider;
    this.enabledProvider = enabledProvider;
  }

  public static DivTabsFactory create(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      c<ExpressionResolver> expressionProvider, c<Boolean> enabledProvider) {
    return new DivTabsFactory(viewProvider, presenterProvider, expressionProvider, enabledProvider);
  }

  public static DivTabs newInstance(Div2View view,
      com.yandex.div.core.view2.DivPresenter presenter, ExpressionResolver expression,
      boolean enabled) {
    return new DivTabs(view, presenter, expression, enabled);
  }

  @Override
  public DivTabs get() {
    // The flag arrives as a Boolean and unboxes into the boolean parameter, so a null from
    // enabledProvider throws NullPointerException.
    return newInstance(viewProvider.get(), presenterProvider.get(), expressionProvider.get(), enabledProvider.get());
  }
}
