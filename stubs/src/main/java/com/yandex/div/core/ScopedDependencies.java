// Stand-in for a layout-engine type.
package com.yandex.div.core;

public class ScopedDependencies {
  public boolean u() {
    return false;
  }

  public CustomViewAdapter customViewAdapter() {
    return new CustomViewAdapter();
  }
}
