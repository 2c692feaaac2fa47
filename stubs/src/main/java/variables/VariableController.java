// Stand-in for a layout-engine type.
package variables;

public class VariableController {}
