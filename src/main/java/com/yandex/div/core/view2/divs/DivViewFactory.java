/*
 * Builds a DivView from a DivContext, a DivStyle, a DivConfig and three flags. Each get() resolves
 * all six sources in order and returns a new view.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivViewFactory implements Factory<DivView> {
  private final Provider<com.yandex.div.core.DivContext> contextProvider;

  private final Provider<com.yandex.div.core.DivStyle> styleProvider;

  /**
   * When this source is DivConfigFactory, every DivView gets a new DivConfig that holds a lazy
   * DivVariables handle rather than resolved variables.
   */
  private final Provider<DivConfig> configProvider;

  /**
   * clip, wrap and release are three Boolean sources of the same type, so swapping two of them
   * still compiles. Only their position in get() and newInstance ties each one to its constructor
   * parameter.
   */
  private final Provider<Boolean> clipProvider;

  private final Provider<Boolean> wrapProvider;

  private final Provider<Boolean> releaseProvider;

  public DivViewFactory(Provider<com.yandex.div.core.DivContext> contextProvider,
      Provider<com.yandex.div.core.DivStyle> styleProvider, Provider<DivConfig> configProvider,
      Provider<Boolean> clipProvider, Provider<Boolean> wrapProvider, Provider<Boolean> releaseProvider) {
    this.contextProvider = contextProvider;
    this.styleProvider = styleProvider;
    this.configProvider = configProvider;
    this.clipProvider = clipProvider;
    this.wrapProvider = wrapProvider;
    this.releaseProvider = releaseProvider;
  }

  public static DivViewFactory create(Provider<com.yandex.div.core.DivContext> contextProvider,
      Provider<com.yandex.div.core.DivStyle> styleProvider, Provider<DivConfig> configProvider,
      Provider<Boolean> clipProvider, Provider<Boolean> wrapProvider, Provider<Boolean> releaseProvider) {
    return new DivViewFactory(contextProvider, styleProvider, configProvider, clipProvider, wrapProvider, releaseProvider);
  }

  public static DivView newInstance(com.yandex.div.core.DivContext context,
      com.yandex.div.core.DivStyle style, DivConfig config, boolean clip, boolean wrap,
      boolean release) {
    return new DivView(context, style, config, clip, wrap, release);
  }

  @Override
  public DivView get() {
    // Each flag is unboxed, so a null from any of the three throws NullPointerException before
    // DivView is built.
    return newInstance(contextProvider.get(), styleProvider.get(), configProvider.get(), clipProvider.get(), wrapProvider.get(), releaseProvider.get());
  }
}
