// Stand-in for a layout-engine part: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class DivIndicator {
  public final Object[] args;

  public DivIndicator(Object... args) {
    this.args = args;
  }
}
