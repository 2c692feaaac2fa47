package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import config.DivVariables;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivConfigFactory implements Factory<DivConfig> {
  private final Provider<DivVariables> contextProvider;

  private final Provider<Boolean> enabledProvider;

  private final Provider<Boolean> strictProvider;

  public DivConfigFactory(Provider<DivVariables> contextProvider, Provider<Boolean> enabledProvider,
      Provider<Boolean> strictProvider) {
    this.contextProvider = contextProvider;
    this.enabledProvider = enabledProvider;
    this.strictProvider = strictProvider;
  }

  public static DivConfigFactory create(Provider<DivVariables> contextProvider,
      Provider<Boolean> enabledProvider, Provider<Boolean> strictProvider) {
    return new DivConfigFactory(contextProvider, enabledProvider, strictProvider);
  }

  public static DivConfig newInstance(Lazy<DivVariables> context, boolean enabled,
      boolean strict) {
    return new DivConfig(context, enabled, strict);
  }

  @Override
  public DivConfig get() {
    // contextProvider is wrapped by DoubleCheck.lazy instead of being resolved, so no DivVariables is
    // fetched here. Both flags unbox from Boolean, and a null from either source throws
    // NullPointerException.
    return newInstance(DoubleCheck.lazy(contextProvider), enabledProvider.get(), strictProvider.get());
  }
}
