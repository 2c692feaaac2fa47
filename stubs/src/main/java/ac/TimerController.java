// Stand-in for a layout-engine type.
package ac;

public class TimerController {}
