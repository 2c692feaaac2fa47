/*
 * Builds a Div2View, the type that most other factories here take as their first input, from a
 * DivImage, an evaluation.ExpressionResolver, a store.AdStore, a DivTooltip and a DivBinding. Each
 * get() resolves all five sources in that order and returns a new view.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import store.AdStore;

@DaggerGenerated
public final class DivRootFactory implements Factory<Div2View> {
  /**
   * DivImageFactory builds its DivImage from an expressions.ExpressionResolver. That is a
   * different type from the evaluation.ExpressionResolver held in the next field.
   */
  private final Provider<DivImage> imageProvider;

  private final Provider<evaluation.ExpressionResolver> expressionProvider;

  private final Provider<AdStore> storeProvider;

  /**
   * A DivTooltip built by DivTooltipFactory carries a DivView. So when these sources are those
   * factories, producing a root also produces a DivView.
   */
  private final Provider<DivTooltip> tooltipProvider;

  private final Provider<com.yandex.div.core.view2.DivBinding> bindingProvider;

  public DivRootFactory(Provider<DivImage> imageProvider,
      Provider<evaluation.ExpressionResolver> expressionProvider, Provider<AdStore> storeProvider,
      Provider<DivTooltip> tooltipProvider, Provider<com.yandex.div.core.view2.DivBinding> bindingProvider) {
    this.imageProvider = imageProvider;
    this.expressionProvider = expressionProvider;
    this.storeProvider = storeProvider;
    this.tooltipProvider = tooltipProvider;
    this.bindingProvider = bindingProvider;
  }

  public static DivRootFactory create(Provider<DivImage> imageProvider,
      Provider<evaluation.ExpressionResolver> expressionProvider, Provider<AdStore> storeProvider,
      Provider<DivTooltip> tooltipProvider, Provider<com.yandex.div.core.view2.DivBinding> bindingProvider) {
    return new DivRootFactory(imageProvider, expressionProvider, storeProvider, tooltipProvider, bindingProvider);
  }

  public static Div2View newInstance(DivImage image,
      evaluation.ExpressionResolver expressionResolver, AdStore store, DivTooltip tooltip,
      com.yandex.div.core.view2.DivBinding binding) {
    return new Div2View(image, expressionResolver, store, tooltip, binding);
  }

  @Override
  public Div2View get() {
    return newInstance(imageProvider.get(), expressionProvider.get(), storeProvider.get(), tooltipProvider.get(), bindingProvider.get());
  }
}
