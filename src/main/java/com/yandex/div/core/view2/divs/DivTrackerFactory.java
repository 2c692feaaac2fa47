package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

import analytics.Analytics;
import analytics.DivHost;

/**
 * Returns a new DivTracker per get(). The view, the analytics and both hosts are resolved, while
 * pagerProvider and expressionProvider are passed through unresolved.
 */
@e
public final class DivTrackerFactory implements h<DivTracker> {
  private final c<Div2View> viewProvider;

  private final c<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider;

  private final c<Analytics> actionProvider;

  private final c<DivHost> hostProvider;

  private final c<com.yandex.div.core.view2.DivViewCreator> expressionProvider;

  private final c<hosting.DivHost> layoutProvider;

  public DivTrackerFactory(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      c<Analytics> actionProvider, c<DivHost> hostProvider,
      c<com.yandex.div.core.view2.DivViewCreator> expressionProvider,
      c<hosting.DivHost> layoutProvider) {
    this.viewProvider = viewProvider;
    this.pagerProvider = pagerProvider;
    this.actionProvider = actionProvider;
    this.hostProvider = hostProvider;
    this.expressionProvider = expressionProvider;
    this.layoutProvider = layoutProvider;
  }

  public static DivTrackerFactory create(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      c<Analytics> actionProvider, c<DivHost> hostProvider,
      c<com.yandex.div.core.view2.DivViewCreator> expressionProvider,
      c<hosting.DivHost> layoutProvider) {
    return new DivTrackerFactory(viewProvider, pagerProvider, actionProvider, hostProvider, expressionProvider, layoutProvider);
  }

  public static DivTracker newInstance(Div2View view,
      c<com.yandex.div.core.view2.DivPagerPresenter> pager, Analytics action, DivHost divHost,
      c<com.yandex.div.core.view2.DivViewCreator> expression, hosting.DivHost layout) {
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
