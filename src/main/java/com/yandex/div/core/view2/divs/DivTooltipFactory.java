package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Builds a new DivTooltip per get() from a DivView fetched at call time. DivRootFactory takes
 * these as input.
 */
@DaggerGenerated
public final class DivTooltipFactory implements Factory<DivTooltip> {
  private final Provider<DivView> bindingProvider;

  public DivTooltipFactory(Provider<DivView> bindingProvider) {
    this.bindingProvider = bindingProvider;
  }

  public static DivTooltipFactory create(Provider<DivView> bindingProvider) {
    return new DivTooltipFactory(bindingProvider);
  }

  public static DivTooltip newInstance(DivView binding) {
    return new DivTooltip(binding);
  }

  @Override
  public DivTooltip get() {
    return newInstance(bindingProvider.get());
  }
}
