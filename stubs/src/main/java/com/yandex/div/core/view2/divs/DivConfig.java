// Stand-in for a layout-engine part: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class DivConfig {
  public final Object[] args;

  public DivConfig(Object... args) {
    this.args = args;
  }
}
