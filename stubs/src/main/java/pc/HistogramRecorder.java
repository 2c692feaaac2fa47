// Stand-in for a layout-engine type.
package pc;

public class HistogramRecorder {}
