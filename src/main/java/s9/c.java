package s9;

import com.google.zxing.BinaryBitmap;

/** A binary image to read barcodes from: holds zxing's bitmap. */
public final class c {
    public final BinaryBitmap bitmap;

    public c(BinaryBitmap bitmap) {
        this.bitmap = bitmap;
    }
}
