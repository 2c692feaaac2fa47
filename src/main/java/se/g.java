package se;

/**
 * Marks a value that may be null.
 */
public @interface g {
}
