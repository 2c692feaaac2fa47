/*
 * Returns a new DivSelect on each get(), built from a Div2View, a DivPresenter, an
 * events.ExpressionResolver and a hosting.DivHost, resolved in that order. DivSliderFactory takes
 * the same four source types in the same order, so the two built types are wired identically.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import hosting.DivHost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import events.ExpressionResolver;

@DaggerGenerated
public final class DivSelectFactory implements Factory<DivSelect> {
  private final Provider<Div2View> viewProvider;

  private final Provider<com.yandex.div.core.view2.DivPresenter> presenterProvider;

  /**
   * This resolver type comes from the events package. DivContainerFactory and DivTabsFactory use
   * the one from expressions, and neither can stand in for the other.
   */
  private final Provider<ExpressionResolver> expressionProvider;

  private final Provider<DivHost> hostProvider;

  public DivSelectFactory(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      Provider<ExpressionResolver> expressionProvider, Provider<DivHost> hostProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
    this.expressionProvider = expressionProvider;
    this.hostProvider = hostProvider;
  }

  public static DivSelectFactory create(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      Provider<ExpressionResolver> expressionProvider, Provider<DivHost> hostProvider) {
    return new DivSelectFactory(viewProvider, presenterProvider, expressionProvider, hostProvider);
  }

  public static DivSelect newInstance(Div2View view,
      com.yandex.div.core.view2.DivPresenter presenter, ExpressionResolver expressionResolver,
      DivHost host) {
    return new DivSelect(view, presenter, expressionResolver, host);
  }

  @Override
  public DivSelect get() {
    // No value is kept between calls, and every source is asked again each time.
    return newInstance(viewProvider.get(), presenterProvider.get(), expressionProvider.get(), hostProvider.get());
  }
}
