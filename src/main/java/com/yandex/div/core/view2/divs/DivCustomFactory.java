package com.yandex.div.core.view2.divs;

import cg.c;

import com.yandex.div.core.DivTypefaces;
import com.yandex.div.core.DivViewHolder;

import rd.e;
import rd.h;

import store.AdStore;

/**
 * Creates a new DivCustom per get(). The Div2View source is held in contextProvider and the
 * DivViewHolder source in viewProvider. The constructor order is view, holder, typefaces, store.
 */
@e
public final class DivCustomFactory implements h<DivCustom> {
  private final c<Div2View> contextProvider;

  private final c<DivViewHolder> viewProvider;

  private final c<DivTypefaces> typefaceProvider;

  private final c<AdStore> imageProvider;

  public DivCustomFactory(c<Div2View> contextProvider,
      c<DivViewHolder> viewProvider, c<DivTypefaces> typefaceProvider,
      c<AdStore> imageProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.typefaceProvider = typefaceProvider;
    this.imageProvider = imageProvider;
  }

  public static DivCustomFactory create(c<Div2View> contextProvider,
      c<DivViewHolder> viewProvider, c<DivTypefaces> typefaceProvider,
      c<AdStore> imageProvider) {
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
