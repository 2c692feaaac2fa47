package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

import analytics.Analytics;
import analytics.DivHost;

/**
 * Returns a new DivSeparator per get(). Three dependencies are resolved here, and the fourth is
 * passed through as is.
 */
@e
public final class DivSeparatorFactory implements h<DivSeparator> {
  private final c<Div2View> viewProvider;

  private final c<Analytics> styleProvider;

  private final c<DivHost> hostProvider;

  private final c<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider;

  public DivSeparatorFactory(c<Div2View> viewProvider, c<Analytics> styleProvider,
      c<DivHost> hostProvider, c<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider) {
    this.viewProvider = viewProvider;
    this.styleProvider = styleProvider;
    this.hostProvider = hostProvider;
    this.viewCreatorProvider = viewCreatorProvider;
  }

  public static DivSeparatorFactory create(c<Div2View> viewProvider, c<Analytics> styleProvider,
      c<DivHost> hostProvider, c<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider) {
    return new DivSeparatorFactory(viewProvider, styleProvider, hostProvider, viewCreatorProvider);
  }

  public static DivSeparator newInstance(Div2View view, Analytics style, DivHost host,
      c<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider) {
    return new DivSeparator(view, style, host, viewCreatorProvider);
  }

  @Override
  public DivSeparator get() {
    // viewCreatorProvider is handed over unresolved, so this get() never calls its get(). When and
    // whether that happens is up to DivSeparator.
    return newInstance(viewProvider.get(), styleProvider.get(), hostProvider.get(), viewCreatorProvider);
  }
}
