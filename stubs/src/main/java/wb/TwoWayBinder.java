// Stand-in for a layout-engine type.
package wb;

public class TwoWayBinder {}
