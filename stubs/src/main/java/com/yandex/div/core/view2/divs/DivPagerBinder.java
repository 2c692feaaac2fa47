// Stand-in for a layout-engine part: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class DivPagerBinder {
  public final Object[] args;

  public DivPagerBinder(Object... args) {
    this.args = args;
  }
}
