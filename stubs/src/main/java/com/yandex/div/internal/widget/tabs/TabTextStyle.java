// Stand-in for a layout-engine type.
package com.yandex.div.internal.widget.tabs;

public class TabTextStyle {}
