// Stand-in for a part of the layout engine that the factories here build: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class DivVideo {
  public final Object[] args;

  public DivVideo(Object... args) {
    this.args = args;
  }
}
