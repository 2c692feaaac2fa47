package zi;

/**
 * Marks a value that is never null.
 */
public @interface d {
}
