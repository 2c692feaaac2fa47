// Stand-in for a layout-engine type.
package yb;

public class b {}
