/*
 * Yields a new DivContainer per get() from four sources: a Div2View, an
 * expressions.ExpressionResolver, a DivViewBuilder and a hosting.DivHost. The constructor or
 * create holds the sources as given, and get() resolves each one again on every call. Whether two
 * containers share a resolver therefore depends on how that source is bound.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import hosting.DivHost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import expressions.ExpressionResolver;

@DaggerGenerated
public final class DivContainerFactory implements Factory<DivContainer> {
  private final Provider<Div2View> viewProvider;

  /**
   * This ExpressionResolver comes from the expressions package. Other factories here import types
   * with the same simple name from events and evaluation, and those types are not interchangeable
   * with this one.
   */
  private final Provider<ExpressionResolver> expressionProvider;

  private final Provider<com.yandex.div.core.view2.DivViewBuilder> viewBuilderProvider;

  private final Provider<DivHost> hostProvider;

  public DivContainerFactory(Provider<Div2View> viewProvider, Provider<ExpressionResolver> expressionProvider,
      Provider<com.yandex.div.core.view2.DivViewBuilder> viewBuilderProvider, Provider<DivHost> hostProvider) {
    this.viewProvider = viewProvider;
    this.expressionProvider = expressionProvider;
    this.viewBuilderProvider = viewBuilderProvider;
    this.hostProvider = hostProvider;
  }

  public static DivContainerFactory create(Provider<Div2View> viewProvider,
      Provider<ExpressionResolver> expressionProvider,
      Provider<com.yandex.div.core.view2.DivViewBuilder> viewBuilderProvider, Provider<DivHost> hostProvider) {
    return new DivContainerFactory(viewProvider, expressionProvider, viewBuilderProvider, hostProvider);
  }

  public static DivContainer newInstance(Div2View view, ExpressionResolver expressionResolver,
      com.yandex.div.core.view2.DivViewBuilder viewBuilder, DivHost host) {
    return new DivContainer(view, expressionResolver, viewBuilder, host);
  }

  @Override
  public DivContainer get() {
    return newInstance(viewProvider.get(), expressionProvider.get(), viewBuilderProvider.get(), hostProvider.get());
  }
}
