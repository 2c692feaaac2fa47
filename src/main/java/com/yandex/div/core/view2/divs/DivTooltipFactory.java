/*
 * Supplies a new DivTooltip per get() from a DivView fetched at call time. DivRootFactory takes
 * DivTooltip as an input, so when both are wired through these factories, building a root also
 * builds a DivView.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivTooltipFactory implements Factory<DivTooltip> {
  private final Provider<DivView> divViewProvider;

  public DivTooltipFactory(Provider<DivView> divViewProvider) {
    this.divViewProvider = divViewProvider;
  }

  public static DivTooltipFactory create(Provider<DivView> divViewProvider) {
    return new DivTooltipFactory(divViewProvider);
  }

  public static DivTooltip newInstance(DivView divView) {
    return new DivTooltip(divView);
  }

  @Override
  public DivTooltip get() {
    return newInstance(divViewProvider.get());
  }
}
