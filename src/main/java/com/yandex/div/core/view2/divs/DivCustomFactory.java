package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import com.yandex.div.core.DivTypefaces;
import com.yandex.div.core.DivViewHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import store.AdStore;

/**
 * Creates a new DivCustom per get(). The Div2View source is held in contextProvider and the
 * DivViewHolder source in viewProvider. The constructor order is view, holder, typefaces, store.
 */
@DaggerGenerated
public final class DivCustomFactory implements Factory<DivCustom> {
  private final Provider<Div2View> contextProvider;

  private final Provider<DivViewHolder> viewProvider;

  private final Provider<DivTypefaces> typefaceProvider;

  private final Provider<AdStore> imageProvider;

  public DivCustomFactory(Provider<Div2View> contextProvider,
      Provider<DivViewHolder> viewProvider, Provider<DivTypefaces> typefaceProvider,
      Provider<AdStore> imageProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.typefaceProvider = typefaceProvider;
    this.imageProvider = imageProvider;
  }

  public static DivCustomFactory create(Provider<Div2View> contextProvider,
      Provider<DivViewHolder> viewProvider, Provider<DivTypefaces> typefaceProvider,
      Provider<AdStore> imageProvider) {
    return new DivCustomFactory(contextProvider, viewProvider, typefaceProvider, imageProvider);
  }

  public static DivCustom newInstance(Div2View context, DivViewHolder view,
      DivTypefaces typeface, AdStore image) {
    return new DivCustom(context, view, typeface, image);
  }

  @Override
  public DivCustom get() {
    return newInstance(contextProvider.get(), viewProvider.get(), typefaceProvider.get(), imageProvider.get());
  }
}
