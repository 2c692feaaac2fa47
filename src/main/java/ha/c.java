package ha;

import java.util.Map;

import s9.e;
import s9.m_2;
import s9.r_2;

/** Reads every barcode in an image. */
public interface c {

    r_2[] b(s9.c image) throws m_2;

    r_2[] d(s9.c image, Map<e, ?> hints) throws m_2;
}
