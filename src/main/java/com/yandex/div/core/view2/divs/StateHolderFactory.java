/*
 * Hands out a new StateHolder on each get() and needs no sources. getInstance returns one shared
 * factory, made when InstanceHolder is first loaded, which Java initializes only once.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class StateHolderFactory implements Factory<StateHolder> {
  @Override
  public StateHolder get() {
    return newInstance();
  }

  public static StateHolderFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static StateHolder newInstance() {
    return new StateHolder();
  }

  private static final class InstanceHolder {
    private static final StateHolderFactory instance = new StateHolderFactory();
  }
}
