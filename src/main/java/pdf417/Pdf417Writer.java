/*
 * Renders a string as a PDF417 symbol in a BitMatrix sized toward the requested width and height.
 * encode checks the format and reads optional hints into the encoder and into margin and
 * error-correction values. encodeToMatrix then builds the base matrix, rotates it when its
 * orientation differs from the request and rescales it by the largest whole factor that fits.
 * Last, buildBitMatrix copies it into a blank matrix with a margin on every side.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {

    private static final int DEFAULT_ERROR_CORRECTION = 2;
    private static final int DEFAULT_MARGIN = 30;

    /**
     * Sets a bit for each cell equal to 1, shifted right by margin, writing input rows bottom-up.
     * Example: 3 rows with margin 2 give height 7, so row 0 lands at y 4 and row 2 at y 2. Every
     * row is taken to be as long as row 0.
     */
    private static BitMatrix buildBitMatrix(byte[][] input, int margin) {
        int width = input[0].length + 2 * margin;
        int height = input.length + 2 * margin;

        BitMatrix output = new BitMatrix(width, height);
        output.clear();
        int scaledHeight = output.getHeight() - margin - 1;
        for (int j = 0; j < input.length; j++) {
            byte[] inputArray = input[j];
            for (int i = 0; i < input[0].length; i++) {
                if (inputArray[i] == 1) {
                    output.set(i + margin, scaledHeight);
                }
            }
            scaledHeight--;
        }
        return output;
    }

    /**
     * Turns an r by c matrix into a c by r one, moving cell (i, j) to (j, r-1-i); with 2 rows,
     * cell (0, 2) goes to (2, 1).
     */
    private static byte[][] rotateMatrix(byte[][] matrix) {
        byte[][] rotatedMatrix = new byte[matrix[0].length][matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            int reverseIndex = matrix.length - i - 1;
            for (int j = 0; j < matrix[0].length; j++) {
                rotatedMatrix[j][reverseIndex] = matrix[i][j];
            }

        }
        return rotatedMatrix;
    }

    private static BitMatrix encodeToMatrix(PDF417 encoder, String contents, int errorCorrectionLevel,
                                                          int width, int height, int margin)
            throws WriterException {

        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        // Base form, at scale 1 across and 4 down.
        byte[][] matrix = encoder.getBarcodeMatrix().getScaledMatrix(1,4);

        boolean rotated = false;
        // Rotates when exactly one of the request and the matrix is taller than it is wide.
        if (height > width != matrix[0].length < matrix.length) {
            matrix = rotateMatrix(matrix);
            rotated = true;
        }

        int scaleX = width / matrix[0].length;
        int scaleY = height / matrix.length;
        // Integer division: a 400 by 100 request against a 120 by 40 matrix gives min(3, 2) = 2.
        int scale = Math.min(scaleX, scaleY);

        if (scale > 1) {
            // Rebuilt from the encoder's unrotated matrix at the new scale, so the rotation must
            // be applied again.
            byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale,scale*4);
            if (rotated) {
                scaledMatrix = rotateMatrix(scaledMatrix);
            }
            return buildBitMatrix(scaledMatrix, margin);
        }

        // At scale 1 or less the base matrix is kept, so a request smaller than it still yields
        // the full-size symbol plus margins.
        return buildBitMatrix(matrix, margin);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format,
                                      int width, int height,
                                      Map<EncodeHintType,?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        int margin = DEFAULT_MARGIN;
        int errorCorrection = DEFAULT_ERROR_CORRECTION;

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Hint values are read through toString, so a Boolean and its text both work;
                // Dimensions is cast directly and must be that type.
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }

            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }

            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }

            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }

        return encodeToMatrix(encoder, contents, errorCorrection, width, height, margin);
    }

    @Override
    public BitMatrix encode(String contents,
                                      BarcodeFormat format,
                                      int width,
                                      int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

}
