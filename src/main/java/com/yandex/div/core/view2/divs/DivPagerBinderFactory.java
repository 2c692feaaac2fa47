package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import analytics.DivHost;

/**
 * Builds a new DivPagerBinder per get() from six sources. Five are resolved on the spot, and
 * recyclerProvider is handed through unresolved.
 */
@DaggerGenerated
public final class DivPagerBinderFactory implements Factory<DivPagerBinder> {
  private final Provider<Div2View> viewProvider;

  private final Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider;

  private final Provider<com.yandex.div.core.view2.DivViewCreator> recyclerProvider;

  private final Provider<DivHost> expressionProvider;

  private final Provider<DivView> pagerStateProvider;

  private final Provider<StateHolder> binderProvider;

  public DivPagerBinderFactory(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> recyclerProvider, Provider<DivHost> expressionProvider,
      Provider<DivView> pagerStateProvider, Provider<StateHolder> binderProvider) {
    this.viewProvider = viewProvider;
    this.pagerProvider = pagerProvider;
    this.recyclerProvider = recyclerProvider;
    this.expressionProvider = expressionProvider;
    this.pagerStateProvider = pagerStateProvider;
    this.binderProvider = binderProvider;
  }

  public static DivPagerBinderFactory create(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> recyclerProvider, Provider<DivHost> expressionProvider,
      Provider<DivView> pagerStateProvider, Provider<StateHolder> binderProvider) {
    return new DivPagerBinderFactory(viewProvider, pagerProvider, recyclerProvider, expressionProvider, pagerStateProvider, binderProvider);
  }

  public static DivPagerBinder newInstance(Div2View view,
      com.yandex.div.core.view2.DivPagerPresenter pager,
      Provider<com.yandex.div.core.view2.DivViewCreator> recycler, DivHost expression,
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
