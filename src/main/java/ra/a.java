package ra;

import com.google.zxing.NotFoundException;
import com.google.zxing.pdf417.detector.Detector;

import java.util.Map;

import s9.e;
import s9.m_2;

/** Finds PDF417 symbols in an image: hands on to zxing's {@link Detector}. */
public final class a {

    public static b b(s9.c image, Map<e, ?> hints, boolean multiple) throws m_2 {
        try {
            return new b(Detector.detect(image.bitmap, null, multiple));
        } catch (NotFoundException ex) {
            throw m_2.i();
        }
    }
}
