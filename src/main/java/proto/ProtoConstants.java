/*
 * A single shared charset constant, UTF-8, for text and byte conversions.
 */
package proto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoConstants {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
