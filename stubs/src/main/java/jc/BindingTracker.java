// Stand-in for a layout-engine type.
package jc;

public class BindingTracker {}
