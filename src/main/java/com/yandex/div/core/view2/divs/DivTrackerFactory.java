package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import analytics.Analytics;
import analytics.DivHost;

/**
 * Returns a new DivTracker per get(). The view, the analytics and both hosts are resolved, while
 * pagerProvider and expressionProvider are passed through unresolved.
 */
@DaggerGenerated
public final class DivTrackerFactory implements Factory<DivTracker> {
  private final Provider<Div2View> viewProvider;

  private final Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider;

  private final Provider<Analytics> actionProvider;

  private final Provider<DivHost> hostProvider;

  private final Provider<com.yandex.div.core.view2.DivViewCreator> expressionProvider;

  private final Provider<hosting.DivHost> layoutProvider;

  public DivTrackerFactory(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<Analytics> actionProvider, Provider<DivHost> hostProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> expressionProvider,
      Provider<hosting.DivHost> layoutProvider) {
    this.viewProvider = viewProvider;
    this.pagerProvider = pagerProvider;
    this.actionProvider = actionProvider;
    this.hostProvider = hostProvider;
    this.expressionProvider = expressionProvider;
    this.layoutProvider = layoutProvider;
  }

  public static DivTrackerFactory create(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<Analytics> actionProvider, Provider<DivHost> hostProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> expressionProvider,
      Provider<hosting.DivHost> layoutProvider) {
    return new DivTrackerFactory(viewProvider, pagerProvider, actionProvider, hostProvider, expressionProvider, layoutProvider);
  }

  public static DivTracker newInstance(Div2View view,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pager, Analytics action, DivHost divHost,
      Provider<com.yandex.div.core.view2.DivViewCreator> expression, hosting.DivHost layout) {
    return new DivTracker(view, pager, action, divHost, expression, layout);
  }

  @Override
  public DivTracker get() {
    // Unlike in DivStateFactory, the DivPagerPresenter source is not resolved here, so this call
    // obtains no presenter. analytics.DivHost and hosting.DivHost are distinct types, which keeps
    // their order compiler-checked.
    return newInstance(viewProvider.get(), pagerProvider, actionProvider.get(), hostProvider.get(), expressionProvider, layoutProvider.get());
  }
}
