// Stand-in for a layout-engine type.
package listeners;

public class AdListenerRegistry {}
