/*
 * A single-value annotation with no @Retention or @Target, so it may mark most declarations.
 */
package syntax;

/**
 * The language of the marked string, e.g. "RegExp".
 */
public @interface Syntax {
  String value();
}
