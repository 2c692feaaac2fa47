// Stand-in for a layout-engine part: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class DivText {
  public final Object[] args;

  public DivText(Object... args) {
    this.args = args;
  }
}
