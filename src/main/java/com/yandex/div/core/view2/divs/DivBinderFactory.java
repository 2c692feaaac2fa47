package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

import events.AdEventDispatcher;

/**
 * Builds a new DivBinder on every get(), resolving each of the three dependencies at call time
 * rather than when the factory is built.
 */
@e
public final class DivBinderFactory implements h<DivBinder> {
  private final c<Div2View> viewProvider;

  private final c<AdEventDispatcher> settingsProvider;

  private final c<com.yandex.div.core.DivContext> contextProvider;

  public DivBinderFactory(c<Div2View> viewProvider, c<AdEventDispatcher> settingsProvider,
      c<com.yandex.div.core.DivContext> contextProvider) {
    this.viewProvider = viewProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  public static DivBinderFactory create(c<Div2View> viewProvider,
      c<AdEventDispatcher> settingsProvider, c<com.yandex.div.core.DivContext> contextProvider) {
    return new DivBinderFactory(viewProvider, settingsProvider, contextProvider);
  }

  public static DivBinder newInstance(Div2View view, AdEventDispatcher settings,
      com.yandex.div.core.DivContext context) {
    return new DivBinder(view, settings, context);
  }

  @Override
  public DivBinder get() {
    // Argument order must follow the DivBinder constructor: view, dispatcher, context.
    return newInstance(viewProvider.get(), settingsProvider.get(), contextProvider.get());
  }
}
