// Stand-in for a layout-engine type.
package com.yandex.div.core.view2;

public class ViewFactory {}
