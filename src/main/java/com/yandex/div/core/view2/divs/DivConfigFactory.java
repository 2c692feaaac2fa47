package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import config.DivVariables;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivConfigFactory implements Factory<DivConfig> {
  private final Provider<DivVariables> variablesProvider;

  private final Provider<Boolean> enabledProvider;

  private final Provider<Boolean> strictProvider;

  public DivConfigFactory(Provider<DivVariables> variablesProvider, Provider<Boolean> enabledProvider,
      Provider<Boolean> strictProvider) {
    this.variablesProvider = variablesProvider;
    this.enabledProvider = enabledProvider;
    this.strictProvider = strictProvider;
  }

  public static DivConfigFactory create(Provider<DivVariables> variablesProvider,
      Provider<Boolean> enabledProvider, Provider<Boolean> strictProvider) {
    return new DivConfigFactory(variablesProvider, enabledProvider, strictProvider);
  }

  public static DivConfig newInstance(Lazy<DivVariables> variables, boolean enabled,
      boolean strict) {
    return new DivConfig(variables, enabled, strict);
  }

  @Override
  public DivConfig get() {
    // variablesProvider is wrapped by DoubleCheck.lazy instead of being resolved, so no DivVariables
    // is fetched here. Both flags unbox from Boolean, and a null from either source throws
    // NullPointerException.
    return newInstance(DoubleCheck.lazy(variablesProvider), enabledProvider.get(), strictProvider.get());
  }
}
