package s9;

import java.util.Map;

/** Writes text as a barcode's bit matrix. */
public interface v_2 {

    y9.b a(String contents, a format, int width, int height, Map<g, ?> hints) throws w_2;

    y9.b b(String contents, a format, int width, int height) throws w_2;
}
