package cg;

/** The provider role: a javax.inject.Provider. */
public interface c<T> extends javax.inject.Provider<T> {}
