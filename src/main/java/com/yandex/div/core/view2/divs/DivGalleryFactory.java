package com.yandex.div.core.view2.divs;

import cg.c;

import hosting.DivHost;

import rd.e;
import rd.h;

import expressions.ExpressionResolver;

/**
 * Each get() constructs a new DivGallery from freshly resolved dependencies. The factory holds
 * only the four sources, never resolved values.
 */
@e
public final class DivGalleryFactory implements h<DivGallery> {
  private final c<Div2View> viewProvider;

  private final c<ExpressionResolver> expressionProvider;

  private final c<com.yandex.div.core.view2.DivViewBuilder> viewCreatorProvider;

  private final c<DivHost> hostProvider;

  public DivGalleryFactory(c<Div2View> viewProvider, c<ExpressionResolver> expressionProvider,
      c<com.yandex.div.core.view2.DivViewBuilder> viewCreatorProvider, c<DivHost> hostProvider) {
    this.viewProvider = viewProvider;
    this.expressionProvider = expressionProvider;
    this.viewCreatorProvider = viewCreatorProvider;
    this.hostProvider = hostProvider;
  }

  public static DivGalleryFactory create(c<Div2View> viewProvider,
      c<ExpressionResolver> expressionProvider,
      c<com.yandex.div.core.view2.DivViewBuilder> viewCreatorProvider, c<DivHost> hostProvider) {
    return new DivGalleryFactory(viewProvider, expressionProvider, viewCreatorProvider, hostProvider);
  }

  public static DivGallery newInstance(Div2View view, ExpressionResolver expressionResolver,
      com.yandex.div.core.view2.DivViewBuilder viewCreator, DivHost host) {
    return new DivGallery(view, expressionResolver, viewCreator, host);
  }

  @Override
  public DivGallery get() {
    // The order follows the DivGallery constructor. The four parameter types are distinct, so a
    // reorder fails to compile rather than binding the wrong value.
    return newInstance(viewProvider.get(), expressionProvider.get(), viewCreatorProvider.get(), hostProvider.get());
  }
}
