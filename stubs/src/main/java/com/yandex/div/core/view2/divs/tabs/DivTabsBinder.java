// Stand-in for a layout-engine type.
package com.yandex.div.core.view2.divs.tabs;

public class DivTabsBinder {}
