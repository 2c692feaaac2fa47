// Stand-in for a layout-engine part: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class DivSlider {
  public final Object[] args;

  public DivSlider(Object... args) {
    this.args = args;
  }
}
