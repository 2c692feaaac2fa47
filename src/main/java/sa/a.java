package sa;

import com.google.zxing.pdf417.encoder.BarcodeMatrix;

/** The encoded symbol's modules: hands on to zxing's {@link BarcodeMatrix}. */
public final class a {
    private final BarcodeMatrix matrix;

    a(BarcodeMatrix matrix) {
        this.matrix = matrix;
    }

    public byte[][] c(int xScale, int yScale) {
        return matrix.getScaledMatrix(xScale, yScale);
    }
}
