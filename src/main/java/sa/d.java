package sa;

import com.google.zxing.pdf417.encoder.Dimensions;

/** Bounds on a PDF417 symbol's columns and rows: hands on to zxing's {@link Dimensions}. */
public final class d {
    private final Dimensions dimensions;

    public d(int minCols, int maxCols, int minRows, int maxRows) {
        dimensions = new Dimensions(minCols, maxCols, minRows, maxRows);
    }

    public int a() {
        return dimensions.getMaxCols();
    }

    public int b() {
        return dimensions.getMaxRows();
    }

    public int c() {
        return dimensions.getMinCols();
    }

    public int d() {
        return dimensions.getMinRows();
    }
}
