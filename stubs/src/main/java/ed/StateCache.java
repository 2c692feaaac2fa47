// Stand-in for a layout-engine type.
package ed;

public class StateCache {}
