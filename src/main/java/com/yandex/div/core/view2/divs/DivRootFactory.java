package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import store.AdStore;

/**
 * Builds a new Div2View per get(). Div2View is the first input of most other factories in this
 * package, but this factory only builds it and reads from none of them.
 */
@DaggerGenerated
public final class DivRootFactory implements Factory<Div2View> {
  private final Provider<DivImage> contextProvider;

  private final Provider<evaluation.ExpressionResolver> expressionProvider;

  private final Provider<AdStore> imageLoaderProvider;

  private final Provider<DivTooltip> tooltipProvider;

  private final Provider<com.yandex.div.core.view2.DivBinding> bindingProvider;

  public DivRootFactory(Provider<DivImage> contextProvider,
      Provider<evaluation.ExpressionResolver> expressionProvider, Provider<AdStore> imageLoaderProvider,
      Provider<DivTooltip> tooltipProvider, Provider<com.yandex.div.core.view2.DivBinding> bindingProvider) {
    this.contextProvider = contextProvider;
    this.expressionProvider = expressionProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.tooltipProvider = tooltipProvider;
    this.bindingProvider = bindingProvider;
  }

  public static DivRootFactory create(Provider<DivImage> contextProvider,
      Provider<evaluation.ExpressionResolver> expressionProvider, Provider<AdStore> imageLoaderProvider,
      Provider<DivTooltip> tooltipProvider, Provider<com.yandex.div.core.view2.DivBinding> bindingProvider) {
    return new DivRootFactory(contextProvider, expressionProvider, imageLoaderProvider, tooltipProvider, bindingProvider);
  }

  public static Div2View newInstance(DivImage context,
      evaluation.ExpressionResolver expressionResolver, AdStore imageLoader, DivTooltip tooltipController,
      com.yandex.div.core.view2.DivBinding divConfiguration) {
    return new Div2View(context, expressionResolver, imageLoader, tooltipController, divConfiguration);
  }

  @Override
  public Div2View get() {
    // The resolver here is evaluation.ExpressionResolver. It is a third type of that name,
    // distinct from the expressions and events ones used elsewhere.
    return newInstance(contextProvider.get(), expressionProvider.get(), imageLoaderProvider.get(), tooltipProvider.get(), bindingProvider.get());
  }
}
