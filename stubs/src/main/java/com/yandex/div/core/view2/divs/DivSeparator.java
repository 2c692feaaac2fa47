// Stand-in for a part of the layout engine that the factories here build: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class DivSeparator {
  public final Object[] args;

  public DivSeparator(Object... args) {
    this.args = args;
  }
}
