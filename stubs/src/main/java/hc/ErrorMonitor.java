// Stand-in for a layout-engine type.
package hc;

public class ErrorMonitor {}
