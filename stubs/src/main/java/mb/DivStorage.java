// Stand-in for a layout-engine type.
package mb;

public class DivStorage {}
