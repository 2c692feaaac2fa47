/*
 * Wires a DivCustom from a Div2View, a DivViewHolder, DivTypefaces and a store.AdStore, and keeps
 * the four sources unresolved until get() runs. newInstance is the plain constructor call and can
 * be used directly when the four objects are already in hand.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import com.yandex.div.core.DivTypefaces;
import com.yandex.div.core.DivViewHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import store.AdStore;

/**
 * Creates a new DivCustom per get(). The constructor order is view, holder, typefaces, store.
 */
@DaggerGenerated
public final class DivCustomFactory implements Factory<DivCustom> {
  private final Provider<Div2View> viewProvider;

  private final Provider<DivViewHolder> holderProvider;

  private final Provider<DivTypefaces> typefaceProvider;

  private final Provider<AdStore> storeProvider;

  public DivCustomFactory(Provider<Div2View> viewProvider,
      Provider<DivViewHolder> holderProvider, Provider<DivTypefaces> typefaceProvider,
      Provider<AdStore> storeProvider) {
    this.viewProvider = viewProvider;
    this.holderProvider = holderProvider;
    this.typefaceProvider = typefaceProvider;
    this.storeProvider = storeProvider;
  }

  public static DivCustomFactory create(Provider<Div2View> viewProvider,
      Provider<DivViewHolder> holderProvider, Provider<DivTypefaces> typefaceProvider,
      Provider<AdStore> storeProvider) {
    return new DivCustomFactory(viewProvider, holderProvider, typefaceProvider, storeProvider);
  }

  public static DivCustom newInstance(Div2View view, DivViewHolder holder,
      DivTypefaces typeface, AdStore store) {
    return new DivCustom(view, holder, typeface, store);
  }

  @Override
  public DivCustom get() {
    // All four sources are asked on every call. A source that returns the same object each time
    // makes successive DivCustom instances share it, while one that builds anew gives each
    // instance its own.
    return newInstance(viewProvider.get(), holderProvider.get(), typefaceProvider.get(), storeProvider.get());
  }
}
