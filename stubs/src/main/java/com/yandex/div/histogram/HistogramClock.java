// Stand-in for a layout-engine type.
package com.yandex.div.histogram;

public class HistogramClock {}
