/*
 * Round trip: Pdf417Writer encodes text at error correction level 3 into a BitMatrix, the matrix
 * is drawn as ARGB pixels, and Pdf417Reader decodes them again. Both the text and the reported
 * level must match.
 */
package pdf417;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Pdf417RoundTripTest {

    @Test
    public void writtenTextReadsBackWithItsErrorCorrectionLevel() throws Exception {
        // 600 by 300 is the requested size; the pixel array below follows the matrix's own width
        // and height rather than these numbers.
        BitMatrix bits = new Pdf417Writer().encode("PDF417 round trip", BarcodeFormat.PDF_417, 600, 300,
                Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, 3));
        int width = bits.getWidth(), height = bits.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set bits become opaque black and unset bits opaque white, which gives the
                // binarizer full contrast.
                pixels[y * width + x] = bits.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Result read = new Pdf417Reader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));

        assertEquals("PDF417 round trip", read.getText());
        // The level comes back in the result metadata as the string "3".
        assertEquals("3", read.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }
}
