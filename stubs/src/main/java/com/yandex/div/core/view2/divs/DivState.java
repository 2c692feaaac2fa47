// Stand-in for a part of the layout engine that the factories here build: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class DivState {
  public final Object[] args;

  public DivState(Object... args) {
    this.args = args;
  }
}
