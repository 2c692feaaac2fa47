// Stand-in for a layout-engine type.
package bc;

public class StateSwitcher {}
