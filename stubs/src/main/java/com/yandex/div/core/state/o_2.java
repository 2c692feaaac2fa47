// Stand-in for a type of the layout engine (a renderer this project does not hold).
package com.yandex.div.core.state;

public class o_2 {}
