package targets;

import java.lang.annotation.ElementType;

/**
 * The kinds of declarations the marked annotation is meant for.
 */
public @interface ApplicableTo {
    ElementType[] value();
}
