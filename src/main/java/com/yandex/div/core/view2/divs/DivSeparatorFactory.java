/*
 * Builds a DivSeparator from a Div2View, an analytics.Analytics, an analytics.DivHost and a
 * DivViewCreator source. get() fetches the first three on each call, but hands the creator source
 * itself to the separator, matching the Provider parameter of newInstance.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import analytics.Analytics;
import analytics.DivHost;

@DaggerGenerated
public final class DivSeparatorFactory implements Factory<DivSeparator> {
  private final Provider<Div2View> viewProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * This is an analytics.DivHost, the same type that DivPagerBinderFactory and DivTrackerFactory
   * take, not the hosting one.
   */
  private final Provider<DivHost> hostProvider;

  private final Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider;

  public DivSeparatorFactory(Provider<Div2View> viewProvider, Provider<Analytics> analyticsProvider,
      Provider<DivHost> hostProvider, Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider) {
    this.viewProvider = viewProvider;
    this.analyticsProvider = analyticsProvider;
    this.hostProvider = hostProvider;
    this.viewCreatorProvider = viewCreatorProvider;
  }

  public static DivSeparatorFactory create(Provider<Div2View> viewProvider, Provider<Analytics> analyticsProvider,
      Provider<DivHost> hostProvider, Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider) {
    return new DivSeparatorFactory(viewProvider, analyticsProvider, hostProvider, viewCreatorProvider);
  }

  public static DivSeparator newInstance(Div2View view, Analytics analytics, DivHost host,
      Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider) {
    return new DivSeparator(view, analytics, host, viewCreatorProvider);
  }

  @Override
  public DivSeparator get() {
    // Passing viewCreatorProvider without calling get() leaves it to the separator to decide when,
    // or whether, to ask for a DivViewCreator.
    return newInstance(viewProvider.get(), analyticsProvider.get(), hostProvider.get(), viewCreatorProvider);
  }
}
