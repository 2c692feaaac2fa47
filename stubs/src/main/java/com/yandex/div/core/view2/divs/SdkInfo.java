// Stand-in for a layout-engine part: keeps what it was built from.
package com.yandex.div.core.view2.divs;

public class SdkInfo {
  public final Object[] args;

  public SdkInfo(Object... args) {
    this.args = args;
  }
}
