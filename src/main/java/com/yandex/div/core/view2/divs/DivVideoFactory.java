/*
 * Builds a new DivVideo on each get() from a Div2View, a DivStyle, a listeners.AdListenerRegistry,
 * an events.AdEventDispatcher, a hosting.DivHost and a flag. get() resolves all six sources at
 * call time in that order. newInstance is the direct constructor call for callers already holding
 * the objects.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import hosting.DivHost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import events.AdEventDispatcher;

import listeners.AdListenerRegistry;

@DaggerGenerated
public final class DivVideoFactory implements Factory<DivVideo> {
  private final Provider<Div2View> viewProvider;

  private final Provider<com.yandex.div.core.DivStyle> styleProvider;

  private final Provider<AdListenerRegistry> listenersProvider;

  /**
   * AdEventDispatcher also feeds DivBinderFactory, so whether the binder and the video share one
   * dispatcher depends on how this source is bound.
   */
  private final Provider<AdEventDispatcher> dispatcherProvider;

  private final Provider<DivHost> hostProvider;

  /**
   * This Boolean source is unboxed for the last constructor parameter. A null from it throws
   * NullPointerException in get() after the other five sources have already been fetched.
   */
  private final Provider<Boolean> enabledProvider;

  public DivVideoFactory(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.DivStyle> styleProvider, Provider<AdListenerRegistry> listenersProvider,
      Provider<AdEventDispatcher> dispatcherProvider, Provider<DivHost> hostProvider, Provider<Boolean> enabledProvider) {
    this.viewProvider = viewProvider;
    this.styleProvider = styleProvider;
    this.listenersProvider = listenersProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.hostProvider = hostProvider;
    this.enabledProvider = enabledProvider;
  }

  public static DivVideoFactory create(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.DivStyle> styleProvider, Provider<AdListenerRegistry> listenersProvider,
      Provider<AdEventDispatcher> dispatcherProvider, Provider<DivHost> hostProvider, Provider<Boolean> enabledProvider) {
    return new DivVideoFactory(viewProvider, styleProvider, listenersProvider, dispatcherProvider, hostProvider, enabledProvider);
  }

  public static DivVideo newInstance(Div2View view, com.yandex.div.core.DivStyle style,
      AdListenerRegistry listeners, AdEventDispatcher dispatcher, DivHost host, boolean enabled) {
    return new DivVideo(view, style, listeners, dispatcher, host, enabled);
  }

  @Override
  public DivVideo get() {
    return newInstance(viewProvider.get(), styleProvider.get(), listenersProvider.get(), dispatcherProvider.get(), hostProvider.get(), enabledProvider.get());
  }
}
