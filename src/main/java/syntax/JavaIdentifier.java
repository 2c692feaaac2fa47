package syntax;

/**
 * A Java identifier.
 */
@Flag("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface JavaIdentifier { }
