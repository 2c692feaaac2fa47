// Stand-in for a layout-engine type.
package ub;

public class ExpressionsRuntime {}
