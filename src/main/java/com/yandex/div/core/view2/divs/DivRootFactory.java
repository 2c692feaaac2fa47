package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

import store.AdStore;

/**
 * Builds a new Div2View per get(). Div2View is the first input of most other factories in this
 * package, but this factory only builds it and reads from none of them.
 */
@e
public final class DivRootFactory implements h<Div2View> {
  private final c<SdkInfo> contextProvider;

  private final c<evaluation.ExpressionResolver> expressionProvider;

  private final c<AdStore> imageLoaderProvider;

  private final c<DivTooltip> tooltipProvider;

  private final c<com.yandex.div.core.view2.DivBinding> bindingProvider;

  public DivRootFactory(c<SdkInfo> contextProvider,
      c<evaluation.ExpressionResolver> expressionProvider, c<AdStore> imageLoaderProvider,
      c<DivTooltip> tooltipProvider, c<com.yandex.div.core.view2.DivBinding> bindingProvider) {
    this.contextProvider = contextProvider;
    this.expressionProvider = expressionProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.tooltipProvider = tooltipProvider;
    this.bindingProvider = bindingProvider;
  }

  public static DivRootFactory create(c<SdkInfo> contextProvider,
      c<evaluation.ExpressionResolver> expressionProvider, c<AdStore> imageLoaderProvider,
      c<DivTooltip> tooltipProvider, c<com.yandex.div.core.view2.DivBinding> bindingProvider) {
    return new DivRootFactory(contextProvider, expressionProvider, imageLoaderProvider, tooltipProvider, bindingProvider);
  }

  public static Div2View newInstance(SdkInfo context,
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
