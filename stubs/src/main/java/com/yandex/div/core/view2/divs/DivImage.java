// Stand-in for a layout-engine part: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class DivImage {
  public final Object[] args;

  public DivImage(Object... args) {
    this.args = args;
  }
}
