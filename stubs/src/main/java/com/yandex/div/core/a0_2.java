// Stand-in for a layout-engine type.
package com.yandex.div.core;

public class a0_2 {
  public boolean u() {
    return false;
  }

  public CustomViewAdapter f() {
    return new CustomViewAdapter();
  }
}
