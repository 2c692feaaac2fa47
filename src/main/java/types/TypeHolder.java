/*
 * Recovers T at run time from the subclass's generic superclass signature.
 */
package types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures a generic type: subclass it anonymously, e.g. new TypeHolder<Set<String>>() {}.getType(). */
public abstract class TypeHolder<T> {

    /**
     * Needs a direct subclass that names T; a raw subclass makes the ParameterizedType cast throw
     * ClassCastException.
     */
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
