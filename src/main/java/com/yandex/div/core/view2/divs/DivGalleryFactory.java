/*
 * Yields a new DivGallery on each get() from a Div2View, an expressions.ExpressionResolver, a
 * DivViewBuilder and a hosting.DivHost. Its sources and argument order match DivContainerFactory
 * exactly, so both built types take the same four kinds of input. create and the constructor only
 * store the sources.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import hosting.DivHost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import expressions.ExpressionResolver;

@DaggerGenerated
public final class DivGalleryFactory implements Factory<DivGallery> {
  private final Provider<Div2View> viewProvider;

  private final Provider<ExpressionResolver> expressionProvider;

  private final Provider<com.yandex.div.core.view2.DivViewBuilder> viewBuilderProvider;

  private final Provider<DivHost> hostProvider;

  public DivGalleryFactory(Provider<Div2View> viewProvider, Provider<ExpressionResolver> expressionProvider,
      Provider<com.yandex.div.core.view2.DivViewBuilder> viewBuilderProvider, Provider<DivHost> hostProvider) {
    this.viewProvider = viewProvider;
    this.expressionProvider = expressionProvider;
    this.viewBuilderProvider = viewBuilderProvider;
    this.hostProvider = hostProvider;
  }

  public static DivGalleryFactory create(Provider<Div2View> viewProvider,
      Provider<ExpressionResolver> expressionProvider,
      Provider<com.yandex.div.core.view2.DivViewBuilder> viewBuilderProvider, Provider<DivHost> hostProvider) {
    return new DivGalleryFactory(viewProvider, expressionProvider, viewBuilderProvider, hostProvider);
  }

  public static DivGallery newInstance(Div2View view, ExpressionResolver expressionResolver,
      com.yandex.div.core.view2.DivViewBuilder viewBuilder, DivHost host) {
    return new DivGallery(view, expressionResolver, viewBuilder, host);
  }

  @Override
  public DivGallery get() {
    // Arguments resolve left to right, view first and host last, and a failure in one source stops
    // the later ones from being asked. Nothing is cached, so each call returns a distinct gallery.
    return newInstance(viewProvider.get(), expressionProvider.get(), viewBuilderProvider.get(), hostProvider.get());
  }
}
