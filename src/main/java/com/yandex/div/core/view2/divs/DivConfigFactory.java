package com.yandex.div.core.view2.divs;

import cg.c;

import config.DivVariables;

import rd.e;
import rd.h;

@e
public final class DivConfigFactory implements h<EventType> {
  private final c<DivVariables> contextProvider;

  private final c<Boolean> enabledProvider;

  private final c<Boolean> strictProvider;

  public DivConfigFactory(c<DivVariables> contextProvider, c<Boolean> enabledProvider,
      c<Boolean> strictProvider) {
    this.contextProvider = contextProvider;
    this.enabledProvider = enabledProvider;
    this.strictProvider = strictProvider;
  }

  public static DivConfigFactory create(c<DivVariables> contextProvider,
      c<Boolean> enabledProvider, c<Boolean> strictProvider) {
    return new DivConfigFactory(contextProvider, enabledProvider, strictProvider);
  }

  public static EventType newInstance(pd.e<DivVariables> context, boolean enabled,
      boolean strict) {
    return new EventType(context, enabled, strict);
  }

  @Override
  public EventType get() {
    // contextProvider is wrapped by rd.g.a instead of being resolved, so no DivVariables is
    // fetched here. Both flags unbox from Boolean, and a null from either source throws
    // NullPointerException.
    return newInstance(rd.g.a(contextProvider), enabledProvider.get(), strictProvider.get());
  }
}
