package fe;

import okhttp3.internal.Internal;

/** The header calls okhttp keeps off its public surface: hands on to its {@link Internal}. */
public final class d {
    public static final d a = new d();

    /** Adds a header as it came, unchecked. */
    public void j(j0.d.a builder, String name, String value) {
        Internal.instance.addLenient(builder.builder, name, value);
    }
}
