package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

/**
 * Each get() builds a new DivIndicator from a view and a StateHolder, both resolved at call time.
 */
@e
public final class DivIndicatorFactory implements h<DivIndicator> {
  private final c<Div2View> viewProvider;

  private final c<StateHolder> stateProvider;

  public DivIndicatorFactory(c<Div2View> viewProvider, c<StateHolder> stateProvider) {
    this.viewProvider = viewProvider;
    this.stateProvider = stateProvider;
  }

  public static DivIndicatorFactory create(c<Div2View> viewProvider,
      c<StateHolder> stateProvider) {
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
