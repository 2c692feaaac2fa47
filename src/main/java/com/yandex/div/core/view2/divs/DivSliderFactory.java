/*
 * Returns a new DivSlider per get() from a Div2View, a DivPresenter, an events.ExpressionResolver
 * and a hosting.DivHost. Its inputs mirror DivSelectFactory parameter for parameter, and only the
 * built type differs.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import hosting.DivHost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import events.ExpressionResolver;

@DaggerGenerated
public final class DivSliderFactory implements Factory<DivSlider> {
  private final Provider<Div2View> viewProvider;

  /**
   * This is the plain DivPresenter type. DivPagerBinderFactory and DivStateFactory take the
   * separate DivPagerPresenter type instead.
   */
  private final Provider<com.yandex.div.core.view2.DivPresenter> presenterProvider;

  private final Provider<ExpressionResolver> expressionProvider;

  private final Provider<DivHost> hostProvider;

  public DivSliderFactory(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      Provider<ExpressionResolver> expressionProvider, Provider<DivHost> hostProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
    this.expressionProvider = expressionProvider;
    this.hostProvider = hostProvider;
  }

  public static DivSliderFactory create(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPresenter> presenterProvider,
      Provider<ExpressionResolver> expressionProvider, Provider<DivHost> hostProvider) {
    return new DivSliderFactory(viewProvider, presenterProvider, expressionProvider, hostProvider);
  }

  public static DivSlider newInstance(Div2View view,
      com.yandex.div.core.view2.DivPresenter presenter, ExpressionResolver expressionResolver,
      DivHost host) {
    return new DivSlider(view, presenter, expressionResolver, host);
  }

  @Override
  public DivSlider get() {
    // Sources are asked left to right, and a throw from one stops the rest. No slider is cached,
    // so each call gives a distinct object.
    return newInstance(viewProvider.get(), presenterProvider.get(), expressionProvider.get(), hostProvider.get());
  }
}
