package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

/**
 * Each get() builds a new DivText around the view resolved at that moment.
 */
@e
public final class DivTextFactory implements h<DivText> {
  private final c<Div2View> viewProvider;

  public DivTextFactory(c<Div2View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static DivTextFactory create(c<Div2View> viewProvider) {
    return new DivTextFactory(viewProvider);
  }

  public static DivText newInstance(Div2View view) {
    return new DivText(view);
  }

  @Override
  public DivText get() {
    return newInstance(viewProvider.get());
  }
}
