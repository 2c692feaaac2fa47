package pa;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import s9.d;
import s9.h;
import s9.m_2;
import s9.t_2;

/** Decodes one detected PDF417 symbol: hands on to zxing's {@link PDF417ScanningDecoder}. */
public final class j {

    public static y9.e i(y9.b image, t_2 topLeft, t_2 bottomLeft, t_2 topRight, t_2 bottomRight,
            int minCodewordWidth, int maxCodewordWidth) throws m_2, h, d {
        try {
            return new y9.e(PDF417ScanningDecoder.decode(image.matrix, topLeft, bottomLeft, topRight,
                    bottomRight, minCodewordWidth, maxCodewordWidth));
        } catch (NotFoundException ex) {
            throw m_2.i();
        } catch (FormatException ex) {
            throw new h();
        } catch (ChecksumException ex) {
            throw new d();
        }
    }
}
