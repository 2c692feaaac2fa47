/*
 * Holds seven string constants tagged @Syntax("RegExp"), each set to the empty string; only
 * separatorPattern is package-visible, and the rest are private.
 */
package syntax;

class SyntaxPatterns {
  @Syntax("RegExp")
  private static final String identifierPattern = "";

  @Syntax("RegExp")
  private static final String namePattern = "";

  @Syntax("RegExp")
  private static final String tokenPattern = "";

  @Syntax("RegExp")
  private static final String digitPattern = "";

  @Syntax("RegExp")
  private static final String wordPattern = "";

  @Syntax("RegExp")
  private static final String escapePattern = "";

  @Syntax("RegExp")
  static final String separatorPattern = "";
}
