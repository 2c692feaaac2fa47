package pdf417;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import s9.g;
import s9.r_2;

@RunWith(RobolectricTestRunner.class)
public class Pdf417RoundTripTest {

    @Test
    public void writtenTextReadsBackWithItsErrorCorrectionLevel() throws Exception {
        BitMatrix bits = new Pdf417Writer().a("Library parts 15", s9.a.PDF_417, 600, 300,
                Collections.singletonMap(g.ERROR_CORRECTION, 3)).matrix;
        int width = bits.getWidth(), height = bits.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = bits.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        r_2 read = new Pdf417Reader().c(new s9.c(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))));

        assertEquals("Library parts 15", read.result.getText());
        assertEquals("3", read.result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }
}
