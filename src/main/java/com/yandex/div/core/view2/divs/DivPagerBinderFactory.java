package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

import analytics.DivHost;

/**
 * Builds a new DivPagerBinder per get() from six sources. Five are resolved on the spot, and
 * recyclerProvider is handed through unresolved.
 */
@e
public final class DivPagerBinderFactory implements h<DivPagerBinder> {
  private final c<Div2View> viewProvider;

  private final c<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider;

  private final c<com.yandex.div.core.view2.DivViewCreator> recyclerProvider;

  private final c<DivHost> expressionProvider;

  private final c<DivView> pagerStateProvider;

  private final c<StateHolder> binderProvider;

  public DivPagerBinderFactory(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      c<com.yandex.div.core.view2.DivViewCreator> recyclerProvider, c<DivHost> expressionProvider,
      c<DivView> pagerStateProvider, c<StateHolder> binderProvider) {
    this.viewProvider = viewProvider;
    this.pagerProvider = pagerProvider;
    this.recyclerProvider = recyclerProvider;
    this.expressionProvider = expressionProvider;
    this.pagerStateProvider = pagerStateProvider;
    this.binderProvider = binderProvider;
  }

  public static DivPagerBinderFactory create(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      c<com.yandex.div.core.view2.DivViewCreator> recyclerProvider, c<DivHost> expressionProvider,
      c<DivView> pagerStateProvider, c<StateHolder> binderProvider) {
    return new DivPagerBinderFactory(viewProvider, pagerProvider, recyclerProvider, expressionProvider, pagerStateProvider, binderProvider);
  }

  public static DivPagerBinder newInstance(Div2View view,
      com.yandex.div.core.view2.DivPagerPresenter pager,
      c<com.yandex.div.core.view2.DivViewCreator> recycler, DivHost expression,
      DivView pagerState, StateHolder binder) {
    return new DivPagerBinder(view, pager, recycler, expression, pagerState, binder);
  }

  @Override
  public DivPagerBinder get() {
    // recyclerProvider goes in as the source itself to match newInstance, so no DivViewCreator is
    // obtained by this call. Argument order must track the constructor's six parameters.
    return newInstance(viewProvider.get(), pagerProvider.get(), recyclerProvider, expressionProvider.get(), pagerStateProvider.get(), binderProvider.get());
  }
}
