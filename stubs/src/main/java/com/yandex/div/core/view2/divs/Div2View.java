// Stand-in for a layout-engine part: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class Div2View {
  public final Object[] args;

  public Div2View(Object... args) {
    this.args = args;
  }
}
