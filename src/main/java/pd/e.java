package pd;

/** The lazy role under its renamed name: a dagger.Lazy. */
public interface e<T> extends dagger.Lazy<T> {}
