package com.yandex.div.core.view2.divs;

import cg.c;

import hosting.DivHost;

import rd.e;
import rd.h;

import events.ExpressionResolver;

/**
 * Produces a new DivSlider per get(). The view, presenter, resolver and host are all fetched
 * during that call.
 */
@e
public final class DivSliderFactory implements h<DivSlider> {
  private final c<Div2View> viewProvider;

  private final c<com.yandex.div.core.view2.DivPresenter> presenterProvider;

  private final c<ExpressionResolver> expressionProvider;

  private final c<DivHost> hostProvider;

  public DivSliderFactory(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      c<ExpressionResolver> expressionProvider, c<DivHost> hostProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
    this.expressionProvider = expressionProvider;
    this.hostProvider = hostProvider;
  }

  public static DivSliderFactory create(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      c<ExpressionResolver> expressionProvider, c<DivHost> hostProvider) {
    return new DivSliderFactory(viewProvider, presenterProvider, expressionProvider, hostProvider);
  }

  public static DivSlider newInstance(Div2View view,
      com.yandex.div.core.view2.DivPresenter presenter, ExpressionResolver expressionResolver,
      DivHost host) {
    return new DivSlider(view, presenter, expressionResolver, host);
  }

  @Override
  public DivSlider get() {
    // ExpressionResolver here is the events package type, not the expressions.ExpressionResolver
    // used by the container and gallery factories.
    return newInstance(viewProvider.get(), presenterProvider.get(), expressionProvider.get(), hostProvider.get());
  }
}
