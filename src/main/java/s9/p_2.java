package s9;

import java.util.Map;

/** Reads a barcode from an image. */
public interface p_2 {

    r_2 a(c image, Map<e, ?> hints) throws m_2, h, d;

    r_2 c(c image) throws m_2, h, d;

    void reset();
}
