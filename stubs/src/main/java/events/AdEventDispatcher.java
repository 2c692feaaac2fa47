// Stand-in for a layout-engine type.
package events;

public class AdEventDispatcher {}
