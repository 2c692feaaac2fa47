/*
 * A one-string annotation; with no @Retention, reflection cannot see it at run time.
 */
package syntax;

/**
 * The pattern that the marked annotation's values match.
 */
public @interface Flag {
  String value();
}
