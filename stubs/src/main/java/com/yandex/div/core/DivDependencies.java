// Stand-in for a layout-engine type.
package com.yandex.div.core;

public class DivDependencies {}
