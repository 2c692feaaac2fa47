/*
 * Annotation holding a single required string element, value, with no default.
 */
package syntax;

public @interface Label {
  String value();
}
