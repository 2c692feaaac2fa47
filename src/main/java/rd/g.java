package rd;

import dagger.internal.DoubleCheck;

/** DoubleCheck: a(provider) gives a lazy that resolves once, on its first get(). */
public final class g {
  public static <T> pd.e<T> a(cg.c<T> provider) {
    return DoubleCheck.lazy(provider)::get;
  }
}
