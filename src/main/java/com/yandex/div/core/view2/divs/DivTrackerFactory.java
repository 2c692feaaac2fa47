/*
 * Assembles a DivTracker from a Div2View, a DivPagerPresenter source, analytics, an
 * analytics.DivHost, a DivViewCreator source and a hosting.DivHost. DivPagerBinderFactory and
 * DivStateFactory resolve the pager presenter, but this factory hands the tracker the pager source
 * itself, so newInstance takes two Provider parameters.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import analytics.Analytics;
import analytics.DivHost;

/**
 * Returns a new DivTracker per get(). The view, the analytics and both hosts are resolved, while
 * pagerProvider and viewCreatorProvider are passed through unresolved.
 */
@DaggerGenerated
public final class DivTrackerFactory implements Factory<DivTracker> {
  private final Provider<Div2View> viewProvider;

  /**
   * DivTracker receives this as a source, so building a tracker here creates no DivPagerPresenter,
   * and DivTracker decides if and when to fetch one.
   */
  private final Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DivHost> hostProvider;

  private final Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider;

  /**
   * hostProvider and layoutProvider hold two different host types, analytics and hosting, so
   * swapping them in get() fails to compile.
   */
  private final Provider<hosting.DivHost> layoutProvider;

  public DivTrackerFactory(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<Analytics> analyticsProvider, Provider<DivHost> hostProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider,
      Provider<hosting.DivHost> layoutProvider) {
    this.viewProvider = viewProvider;
    this.pagerProvider = pagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.hostProvider = hostProvider;
    this.viewCreatorProvider = viewCreatorProvider;
    this.layoutProvider = layoutProvider;
  }

  public static DivTrackerFactory create(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<Analytics> analyticsProvider, Provider<DivHost> hostProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider,
      Provider<hosting.DivHost> layoutProvider) {
    return new DivTrackerFactory(viewProvider, pagerProvider, analyticsProvider, hostProvider, viewCreatorProvider, layoutProvider);
  }

  public static DivTracker newInstance(Div2View view,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pager, Analytics analytics, DivHost divHost,
      Provider<com.yandex.div.core.view2.DivViewCreator> viewCreator, hosting.DivHost layout) {
    return new DivTracker(view, pager, analytics, divHost, viewCreator, layout);
  }

  @Override
  public DivTracker get() {
    // Four get() calls run left to right: view, analytics, host, then layout. The two sources
    // between them are passed as they are.
    return newInstance(viewProvider.get(), pagerProvider, analyticsProvider.get(), hostProvider.get(), viewCreatorProvider, layoutProvider.get());
  }
}
