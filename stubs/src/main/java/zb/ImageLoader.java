// Stand-in for a layout-engine type.
package zb;

public class ImageLoader {}
