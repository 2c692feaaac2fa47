// Stand-in for a layout-engine type.
package evaluation;

public class ExpressionResolver {}
