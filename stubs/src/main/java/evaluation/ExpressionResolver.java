// Stand-in for a type of the layout engine (a renderer this project does not hold).
package evaluation;

public class ExpressionResolver {}
