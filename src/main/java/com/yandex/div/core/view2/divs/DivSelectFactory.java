package com.yandex.div.core.view2.divs;

import cg.c;

import hosting.DivHost;

import rd.e;
import rd.h;

import events.ExpressionResolver;

/**
 * Each get() yields a new DivSelect. The view, presenter, resolver and host come from their
 * sources at that moment.
 */
@e
public final class DivSelectFactory implements h<DivSelect> {
  private final c<Div2View> viewProvider;

  private final c<com.yandex.div.core.view2.DivPresenter> presenterProvider;

  private final c<ExpressionResolver> expressionProvider;

  private final c<DivHost> hostProvider;

  public DivSelectFactory(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      c<ExpressionResolver> expressionProvider, c<DivHost> hostProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
    this.expressionProvider = expressionProvider;
    this.hostProvider = hostProvider;
  }

  public static DivSelectFactory create(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      c<ExpressionResolver> expressionProvider, c<DivHost> hostProvider) {
    return new DivSelectFactory(viewProvider, presenterProvider, expressionProvider, hostProvider);
  }

  public static DivSelect newInstance(Div2View view,
      com.yandex.div.core.view2.DivPresenter presenter, ExpressionResolver expressionResolver,
      DivHost host) {
    return new DivSelect(view, presenter, expressionResolver, host);
  }

  @Override
  public DivSelect get() {
    // ExpressionResolver is the events package type, as in DivSliderFactory, not the one used by
    // the container and gallery factories.
    return newInstance(viewProvider.get(), presenterProvider.get(), expressionProvider.get(), hostProvider.get());
  }
}
