// Stand-in for a layout-engine part: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class DivVideo {
  public final Object[] args;

  public DivVideo(Object... args) {
    this.args = args;
  }
}
