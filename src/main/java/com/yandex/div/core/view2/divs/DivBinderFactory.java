/*
 * Supplies a new DivBinder on each get() by resolving three sources, a Div2View, an
 * events.AdEventDispatcher and a DivContext, and handing them to the DivBinder constructor in that
 * order. create and the constructor only store the sources, and nothing is fetched until get()
 * runs.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import events.AdEventDispatcher;

@DaggerGenerated
public final class DivBinderFactory implements Factory<DivBinder> {
  private final Provider<Div2View> viewProvider;

  private final Provider<AdEventDispatcher> dispatcherProvider;

  private final Provider<com.yandex.div.core.DivContext> contextProvider;

  public DivBinderFactory(Provider<Div2View> viewProvider, Provider<AdEventDispatcher> dispatcherProvider,
      Provider<com.yandex.div.core.DivContext> contextProvider) {
    this.viewProvider = viewProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  public static DivBinderFactory create(Provider<Div2View> viewProvider,
      Provider<AdEventDispatcher> dispatcherProvider, Provider<com.yandex.div.core.DivContext> contextProvider) {
    return new DivBinderFactory(viewProvider, dispatcherProvider, contextProvider);
  }

  public static DivBinder newInstance(Div2View view, AdEventDispatcher dispatcher,
      com.yandex.div.core.DivContext context) {
    return new DivBinder(view, dispatcher, context);
  }

  @Override
  public DivBinder get() {
    // Java evaluates arguments left to right, so the view is fetched first. If any source throws,
    // the sources after it are never asked.
    return newInstance(viewProvider.get(), dispatcherProvider.get(), contextProvider.get());
  }
}
