package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

import expressions.ExpressionResolver;

/**
 * get() yields an SdkInfo, built from an expressions.ExpressionResolver fetched on each call.
 * DivRootFactory takes this type as input.
 */
@e
public final class DivImageFactory implements h<SdkInfo> {
  private final c<ExpressionResolver> expressionProvider;

  public DivImageFactory(c<ExpressionResolver> expressionProvider) {
    this.expressionProvider = expressionProvider;
  }

  public static DivImageFactory create(c<ExpressionResolver> expressionProvider) {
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
