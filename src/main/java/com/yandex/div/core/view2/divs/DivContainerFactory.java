package com.yandex.div.core.view2.divs;

import cg.c;

import hosting.DivHost;

import rd.e;
import rd.h;

import expressions.ExpressionResolver;

/**
 * Each get() returns a fresh DivContainer. The four dependencies are resolved only when get()
 * runs, so nothing is fetched when the factory itself is built.
 */
@e
public final class DivContainerFactory implements h<DivContainer> {
  private final c<Div2View> viewProvider;

  private final c<ExpressionResolver> expressionProvider;

  private final c<com.yandex.div.core.view2.DivViewBuilder> viewCreatorProvider;

  private final c<DivHost> hostProvider;

  public DivContainerFactory(c<Div2View> viewProvider, c<ExpressionResolver> expressionProvider,
      c<com.yandex.div.core.view2.DivViewBuilder> viewCreatorProvider, c<DivHost> hostProvider) {
    this.viewProvider = viewProvider;
    this.expressionProvider = expressionProvider;
    this.viewCreatorProvider = viewCreatorProvider;
    this.hostProvider = hostProvider;
  }

  public static DivContainerFactory create(c<Div2View> viewProvider,
      c<ExpressionResolver> expressionProvider,
      c<com.yandex.div.core.view2.DivViewBuilder> viewCreatorProvider, c<DivHost> hostProvider) {
    return new DivContainerFactory(viewProvider, expressionProvider, viewCreatorProvider, hostProvider);
  }

  public static DivContainer newInstance(Div2View view, ExpressionResolver expressionResolver,
      com.yandex.div.core.view2.DivViewBuilder viewCreator, DivHost host) {
    return new DivContainer(view, expressionResolver, viewCreator, host);
  }

  @Override
  public DivContainer get() {
    // The order mirrors the DivContainer constructor. All four types differ, so a swap would not
    // compile.
    return newInstance(viewProvider.get(), expressionProvider.get(), viewCreatorProvider.get(), hostProvider.get());
  }
}
