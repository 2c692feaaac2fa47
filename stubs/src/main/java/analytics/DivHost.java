// Stand-in for a layout-engine type.
package analytics;

public class DivHost {}
