package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import hosting.DivHost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import events.AdEventDispatcher;

import listeners.AdListenerRegistry;

/**
 * Creates a new DivVideo per get(). All six sources, including the enabled flag, are resolved
 * during that call.
 */
@DaggerGenerated
public final class DivVideoFactory implements Factory<DivVideo> {
  private final Provider<Div2View> viewProvider;

  private final Provider<com.yandex.div.core.DivStyle> divStyleProvider;

  private final Provider<AdListenerRegistry> playerProvider;

  private final Provider<AdEventDispatcher> styleProvider;

  private final Provider<DivHost> hostProvider;

  private final Provider<Boolean> enabledProvider;

  public DivVideoFactory(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.DivStyle> divStyleProvider, Provider<AdListenerRegistry> playerProvider,
      Provider<AdEventDispatcher> styleProvider, Provider<DivHost> hostProvider, Provider<Boolean> enabledProvider) {
    this.viewProvider = viewProvider;
    this.divStyleProvider = divStyleProvider;
    this.playerProvider = playerProvider;
    this.styleProvider = styleProvider;
    this.hostProvider = hostProvider;
    this.enabledProvider = enabledProvider;
  }

  public static DivVideoFactory create(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.DivStyle> divStyleProvider, Provider<AdListenerRegistry> playerProvider,
      Provider<AdEventDispatcher> styleProvider, Provider<DivHost> hostProvider, Provider<Boolean> enabledProvider) {
    return new DivVideoFactory(viewProvider, divStyleProvider, playerProvider, styleProvider, hostProvider, enabledProvider);
  }

  public static DivVideo newInstance(Div2View view, com.yandex.div.core.DivStyle divStyle,
      AdListenerRegistry player, AdEventDispatcher style, DivHost host, boolean enabled) {
    return new DivVideo(view, divStyle, player, style, host, enabled);
  }

  @Override
  public DivVideo get() {
    // enabledProvider yields a Boolean that unboxes into the boolean parameter, so a null value
    // throws NullPointerException here. The other five types are distinct, so the compiler checks
    // their order.
    return newInstance(viewProvider.get(), divStyleProvider.get(), playerProvider.get(), styleProvider.get(), hostProvider.get(), enabledProvider.get());
  }
}
