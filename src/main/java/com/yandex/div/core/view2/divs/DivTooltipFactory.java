package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

/**
 * Builds a new DivTooltip per get() from a DivView fetched at call time. DivRootFactory takes
 * these as input.
 */
@e
public final class DivTooltipFactory implements h<DivTooltip> {
  private final c<DivView> bindingProvider;

  public DivTooltipFactory(c<DivView> bindingProvider) {
    this.bindingProvider = bindingProvider;
  }

  public static DivTooltipFactory create(c<DivView> bindingProvider) {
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
