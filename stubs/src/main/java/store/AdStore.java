// Stand-in for a layout-engine type.
package store;

public class AdStore {}
