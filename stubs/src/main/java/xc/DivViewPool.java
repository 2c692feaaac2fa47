// Stand-in for a layout-engine type.
package xc;

public class DivViewPool {}
