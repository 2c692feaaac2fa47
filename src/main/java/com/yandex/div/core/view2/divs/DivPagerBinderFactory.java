/*
 * Assembles a DivPagerBinder from a Div2View, a DivPagerPresenter, a DivViewCreator source, an
 * analytics.DivHost, a DivView and a StateHolder. The constructor and create keep all six sources.
 * get() hands them to newInstance, which is a direct constructor call for callers that already
 * hold the objects.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import analytics.DivHost;

/**
 * Builds a new DivPagerBinder per get() from six sources. Five are resolved on the spot, and
 * viewCreatorProvider is handed through unresolved.
 */
@DaggerGenerated
public final class DivPagerBinderFactory implements Factory<DivPagerBinder> {
  private final Provider<Div2View> viewProvider;

  private final Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider;

  /**
   * The binder receives this source in that form, so the binder, not this factory, decides when
   * and how often a DivViewCreator is fetched.
   */
  private final Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider;

  /**
   * This DivHost comes from the analytics package. It is a separate type from the hosting.DivHost
   * taken by DivContainerFactory, DivGalleryFactory and others.
   */
  private final Provider<DivHost> hostProvider;

  private final Provider<DivView> divViewProvider;

  /**
   * With StateHolderFactory as this source, every binder built gets its own new StateHolder.
   */
  private final Provider<StateHolder> stateHolderProvider;

  public DivPagerBinderFactory(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider, Provider<DivHost> hostProvider,
      Provider<DivView> divViewProvider, Provider<StateHolder> stateHolderProvider) {
    this.viewProvider = viewProvider;
    this.pagerProvider = pagerProvider;
    this.viewCreatorProvider = viewCreatorProvider;
    this.hostProvider = hostProvider;
    this.divViewProvider = divViewProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  public static DivPagerBinderFactory create(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider, Provider<DivHost> hostProvider,
      Provider<DivView> divViewProvider, Provider<StateHolder> stateHolderProvider) {
    return new DivPagerBinderFactory(viewProvider, pagerProvider, viewCreatorProvider, hostProvider, divViewProvider, stateHolderProvider);
  }

  public static DivPagerBinder newInstance(Div2View view,
      com.yandex.div.core.view2.DivPagerPresenter pager,
      Provider<com.yandex.div.core.view2.DivViewCreator> viewCreator, DivHost host,
      DivView divView, StateHolder stateHolder) {
    return new DivPagerBinder(view, pager, viewCreator, host, divView, stateHolder);
  }

  @Override
  public DivPagerBinder get() {
    // viewCreatorProvider goes in as the source itself to match newInstance, so no DivViewCreator
    // is obtained by this call. Argument order must track the constructor's six parameters.
    return newInstance(viewProvider.get(), pagerProvider.get(), viewCreatorProvider, hostProvider.get(), divViewProvider.get(), stateHolderProvider.get());
  }
}
