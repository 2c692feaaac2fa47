package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import expressions.ExpressionResolver;

/**
 * get() yields a DivImage, built from an expressions.ExpressionResolver fetched on each call.
 * DivRootFactory takes this type as input.
 */
@DaggerGenerated
public final class DivImageFactory implements Factory<DivImage> {
  private final Provider<ExpressionResolver> expressionProvider;

  public DivImageFactory(Provider<ExpressionResolver> expressionProvider) {
    this.expressionProvider = expressionProvider;
  }

  public static DivImageFactory create(Provider<ExpressionResolver> expressionProvider) {
    return new DivImageFactory(expressionProvider);
  }

  public static DivImage newInstance(ExpressionResolver expressionResolver) {
    return new DivImage(expressionResolver);
  }

  @Override
  public DivImage get() {
    return newInstance(expressionProvider.get());
  }
}
