package com.yandex.div.core.view2.divs;

import cg.c;

import hosting.DivHost;

import rd.e;
import rd.h;

import events.AdEventDispatcher;

import listeners.AdListenerRegistry;

/**
 * Creates a new DivVideo per get(). All six sources, including the enabled flag, are resolved
 * during that call.
 */
@e
public final class DivVideoFactory implements h<DivVideo> {
  private final c<Div2View> viewProvider;

  private final c<com.yandex.div.core.DivStyle> divStyleProvider;

  private final c<AdListenerRegistry> playerProvider;

  private final c<AdEventDispatcher> styleProvider;

  private final c<DivHost> hostProvider;

  private final c<Boolean> enabledProvider;

  public DivVideoFactory(c<Div2View> viewProvider,
      c<com.yandex.div.core.DivStyle> divStyleProvider, c<AdListenerRegistry> playerProvider,
      c<AdEventDispatcher> styleProvider, c<DivHost> hostProvider, c<Boolean> enabledProvider) {
    this.viewProvider = viewProvider;
    this.divStyleProvider = divStyleProvider;
    this.playerProvider = playerProvider;
    this.styleProvider = styleProvider;
    this.hostProvider = hostProvider;
    this.enabledProvider = enabledProvider;
  }

  public static DivVideoFactory create(c<Div2View> viewProvider,
      c<com.yandex.div.core.DivStyle> divStyleProvider, c<AdListenerRegistry> playerProvider,
      c<AdEventDispatcher> styleProvider, c<DivHost> hostProvider, c<Boolean> enabledProvider) {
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
