/*
 * Builds a new DivIndicator per get() from a Div2View and a StateHolder, both fetched at call
 * time. When the StateHolder source is StateHolderFactory itself, each indicator gets its own
 * fresh StateHolder instead of a shared one.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivIndicatorFactory implements Factory<DivIndicator> {
  private final Provider<Div2View> viewProvider;

  private final Provider<StateHolder> stateProvider;

  public DivIndicatorFactory(Provider<Div2View> viewProvider, Provider<StateHolder> stateProvider) {
    this.viewProvider = viewProvider;
    this.stateProvider = stateProvider;
  }

  public static DivIndicatorFactory create(Provider<Div2View> viewProvider,
      Provider<StateHolder> stateProvider) {
    return new DivIndicatorFactory(viewProvider, stateProvider);
  }

  public static DivIndicator newInstance(Div2View view, StateHolder state) {
    return new DivIndicator(view, state);
  }

  @Override
  public DivIndicator get() {
    return newInstance(viewProvider.get(), stateProvider.get());
  }
}
