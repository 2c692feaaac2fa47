package sa;

import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;

import s9.w_2;

/** The PDF417 encoder: hands on to zxing's {@link PDF417}. */
public final class e {
    private final PDF417 encoder = new PDF417();

    public void e(String contents, int errorCorrectionLevel) throws w_2 {
        try {
            encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        } catch (WriterException ex) {
            throw new w_2(ex);
        }
    }

    public a f() {
        return new a(encoder.getBarcodeMatrix());
    }

    public void h(boolean compact) {
        encoder.setCompact(compact);
    }

    public void i(c compaction) {
        encoder.setCompaction(Compaction.valueOf(compaction.name()));
    }

    public void j(int maxCols, int minCols, int maxRows, int minRows) {
        encoder.setDimensions(maxCols, minCols, maxRows, minRows);
    }

    public void k(Charset encoding) {
        encoder.setEncoding(encoding);
    }
}
