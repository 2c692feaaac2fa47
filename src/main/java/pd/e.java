package pd;

/** The lazy role: a dagger.Lazy. */
public interface e<T> extends dagger.Lazy<T> {}
