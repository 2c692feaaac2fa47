package rd;

/** The factory role: a dagger factory that is also a provider. */
public interface h<T> extends dagger.internal.Factory<T>, cg.c<T> {}
