// Stand-in for a type of the layout engine (a renderer this project does not hold).
package com.yandex.div.core.view2.divs.tabs;

public class j {}
