// Stand-in for a layout-engine type.
package expressions;

public class ExpressionResolver {}
