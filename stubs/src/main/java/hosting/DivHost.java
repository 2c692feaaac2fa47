// Stand-in for a layout-engine type.
package hosting;

public class DivHost {}
