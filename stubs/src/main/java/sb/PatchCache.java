// Stand-in for a layout-engine type.
package sb;

public class PatchCache {}
