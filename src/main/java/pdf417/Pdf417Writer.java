package pdf417;

import java.nio.charset.Charset;
import java.util.Map;

import s9.g;
import s9.v_2;
import s9.w_2;

import sa.e;

public final class Pdf417Writer implements v_2 {

    private static final int DEFAULT_ERROR_CORRECTION = 2;
    private static final int DEFAULT_MARGIN = 30;

    private static y9.b buildBitMatrix(byte[][] input, int margin) {
        int width = input[0].length + 2 * margin;
        int height = input.length + 2 * margin;

        y9.b output = new y9.b(width, height);
        output.b();
        int scaledHeight = output.h() - margin - 1;
        for (int j = 0; j < input.length; j++) {
            byte[] inputArray = input[j];
            for (int i = 0; i < input[0].length; i++) {
                if (inputArray[i] == 1) {
                    output.p(i + margin, scaledHeight);
                }
            }
            scaledHeight--;
        }
        return output;
    }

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

    private static y9.b encodeToMatrix(e encoder, String contents, int errorCorrectionLevel,
                                                          int width, int height, int margin)
            throws w_2 {

        encoder.e(contents, errorCorrectionLevel);
        byte[][] matrix = encoder.f().c(1,4);

        boolean rotated = false;
        if (height > width != matrix[0].length < matrix.length) {
            matrix = rotateMatrix(matrix);
            rotated = true;
        }

        int scaleX = width / matrix[0].length;
        int scaleY = height / matrix.length;
        int scale = Math.min(scaleX, scaleY);

        if (scale > 1) {
            byte[][] scaledMatrix = encoder.f().c(scale,scale*4);
            if (rotated) {
                scaledMatrix = rotateMatrix(scaledMatrix);
            }
            return buildBitMatrix(scaledMatrix, margin);
        }

        return buildBitMatrix(matrix, margin);
    }

    @Override
    public y9.b a(String contents,s9.a format,
                                      int width, int height,
                                      Map<g,?> hints) throws w_2 {
        if (format != s9.a.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        e encoder = new e();
        int margin = DEFAULT_MARGIN;
        int errorCorrection = DEFAULT_ERROR_CORRECTION;

        if (hints != null) {
            if (hints.containsKey(g.PDF417_COMPACT)) {
                encoder.h(Boolean.valueOf(hints.get(g.PDF417_COMPACT).toString()));
            }

            if (hints.containsKey(g.PDF417_COMPACTION)) {
                encoder.i(sa.c.valueOf(hints.get(g.PDF417_COMPACTION).toString()));
            }

            if (hints.containsKey(g.PDF417_DIMENSIONS)) {
                sa.d dimensions = (sa.d) hints.get(g.PDF417_DIMENSIONS);
                encoder.j(dimensions.a(), dimensions.c(), dimensions.b(), dimensions.d());
            }

            if (hints.containsKey(g.MARGIN)) {
                margin = Integer.parseInt(hints.get(g.MARGIN).toString());
            }

            if (hints.containsKey(g.ERROR_CORRECTION)) {
                errorCorrection = Integer.parseInt(hints.get(g.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(g.CHARACTER_SET)) {
                encoder.k(Charset.forName(hints.get(g.CHARACTER_SET).toString()));
            }
        }

        return encodeToMatrix(encoder, contents, errorCorrection, width, height, margin);
    }

    @Override
    public y9.b b(String contents,
                                      s9.a format,
                                      int width,
                                      int height) throws w_2 {
        return a(contents, format, width, height, null);
    }

}
