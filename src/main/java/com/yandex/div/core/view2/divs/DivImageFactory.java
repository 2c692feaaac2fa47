package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import expressions.ExpressionResolver;

/**
 * get() yields an SdkInfo, built from an expressions.ExpressionResolver fetched on each call.
 * DivRootFactory takes this type as input.
 */
@DaggerGenerated
public final class DivImageFactory implements Factory<SdkInfo> {
  private final Provider<ExpressionResolver> expressionProvider;

  public DivImageFactory(Provider<ExpressionResolver> expressionProvider) {
    this.expressionProvider = expressionProvider;
  }

  public static DivImageFactory create(Provider<ExpressionResolver> expressionProvider) {
    return new DivImageFactory(expressionProvider);
  }

  public static SdkInfo newInstance(ExpressionResolver expressionResolver) {
    return new SdkInfo(expressionResolver);
  }

  @Override
  public SdkInfo get() {
    return newInstance(expressionProvider.get());
  }
}
