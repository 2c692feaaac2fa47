package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

/**
 * Builds a new DivView per get(). All six sources, including the three flags, are resolved during
 * that call.
 */
@e
public final class DivViewFactory implements h<DivView> {
  private final c<com.yandex.div.core.DivContext> contextProvider;

  private final c<com.yandex.div.core.DivStyle> styleProvider;

  private final c<EventType> configProvider;

  private final c<Boolean> clipProvider;

  private final c<Boolean> wrapProvider;

  private final c<Boolean> releaseProvider;

  public DivViewFactory(c<com.yandex.div.core.DivContext> contextProvider,
      c<com.yandex.div.core.DivStyle> styleProvider, c<EventType> configProvider,
      c<Boolean> clipProvider, c<Boolean> wrapProvider, c<Boolean> releaseProvider) {
    this.contextProvider = contextProvider;
    this.styleProvider = styleProvider;
    this.configProvider = configProvider;
    this.clipProvider = clipProvider;
    this.wrapProvider = wrapProvider;
    this.releaseProvider = releaseProvider;
  }

  public static DivViewFactory create(c<com.yandex.div.core.DivContext> contextProvider,
      c<com.yandex.div.core.DivStyle> styleProvider, c<EventType> configProvider,
      c<Boolean> clipProvider, c<Boolean> wrapProvider, c<Boolean> releaseProvider) {
    return new DivViewFactory(contextProvider, styleProvider, configProvider, clipProvider, wrapProvider, releaseProvider);
  }

  public static DivView newInstance(com.yandex.div.core.DivContext context,
      com.yandex.div.core.DivStyle style, EventType config, boolean clip, boolean wrap,
      boolean release) {
    return new DivView(context, style, config, clip, wrap, release);
  }

  @Override
  public DivView get() {
    // clip, wrap and release are Boolean sources feeding adjacent boolean parameters. Swapping two
    // of them still compiles but hands the values to the wrong parameters, so keep the DivView
    // constructor order. A null from any of them throws NullPointerException on unboxing.
    return newInstance(contextProvider.get(), styleProvider.get(), configProvider.get(), clipProvider.get(), wrapProvider.get(), releaseProvider.get());
  }
}
