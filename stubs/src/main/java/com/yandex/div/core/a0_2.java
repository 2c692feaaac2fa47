// Stand-in for a type of the layout engine (a renderer this project does not hold).
package com.yandex.div.core;

public class a0_2 {
  public boolean u() {
    return false;
  }

  public i1_2 f() {
    return new i1_2();
  }
}
