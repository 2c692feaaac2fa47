/*
 * Groups fifteen empty marker annotations naming kinds of syntax elements such as keywords,
 * literals, operators and escapes; without @Retention they keep the default class retention.
 */
package syntax;

public class Annotations {

  public @interface Comment { }

  public @interface Keyword { }

  public @interface Character { }

  public @interface Modifier { }

  public @interface Identifier { }

  public @interface Bracket { }

  public @interface Literal { }

  public @interface Operator { }

  public @interface Punctuation { }

  public @interface Hook { }

  public @interface Grammar { }

  public @interface Escape { }

  public @interface Glyph { }

  public @interface Jsdoc { }

  public @interface Tag { }
}
