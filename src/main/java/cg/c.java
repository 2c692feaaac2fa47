package cg;

/** The provider role under its renamed name: a javax.inject.Provider. */
public interface c<T> extends javax.inject.Provider<T> {}
