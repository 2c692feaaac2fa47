/*
 * Supplies a new DivText per get(), built around the Div2View fetched from its single source at
 * call time. newInstance skips the source for callers that already have a view.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivTextFactory implements Factory<DivText> {
  private final Provider<Div2View> viewProvider;

  public DivTextFactory(Provider<Div2View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static DivTextFactory create(Provider<Div2View> viewProvider) {
    return new DivTextFactory(viewProvider);
  }

  public static DivText newInstance(Div2View view) {
    return new DivText(view);
  }

  @Override
  public DivText get() {
    return newInstance(viewProvider.get());
  }
}
