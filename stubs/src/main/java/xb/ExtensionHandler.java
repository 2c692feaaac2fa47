// Stand-in for a layout-engine type.
package xb;

public class ExtensionHandler {}
