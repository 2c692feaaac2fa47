// Stand-in for a layout-engine part: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class DivContainer {
  public final Object[] args;

  public DivContainer(Object... args) {
    this.args = args;
  }
}
