package y9;

import com.google.zxing.common.BitMatrix;

/** A 2D matrix of bits: hands on to zxing's {@link BitMatrix}. */
public final class b {
    public final BitMatrix matrix;

    public b(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public b(int width, int height) {
        this(new BitMatrix(width, height));
    }

    public void b() {
        matrix.clear();
    }

    public int h() {
        return matrix.getHeight();
    }

    public void p(int x, int y) {
        matrix.set(x, y);
    }
}
