/*
 * Reads PDF417 symbols from a binary image through ZXing's detector and scanning decoder. Both
 * modes share decodeAll: it detects one symbol or several, decodes each from its points with
 * codeword-width bounds derived from them, and wraps the text, raw bytes and error-correction
 * level in a Result, adding any macro segment data as Pdf417Metadata. decode returns only the
 * first result, while decodeMultiple turns format and checksum failures into NotFoundException.
 * The reader keeps no state between calls.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader, MultipleBarcodeReader {

    private static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<Result>();
        // The multiple flag decides whether the detector looks for more than one symbol; each
        // entry of getPoints() holds one symbol's points.
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 to 7 go to the decoder as the symbol's corners. A format or checksum
            // failure on any symbol leaves the loop by exception, so no partial list is returned.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7],
                    computeMinWidth(points), computeMaxWidth(points));
            Result result = new Result(decoderResult.getText(),
                    decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            Pdf417Metadata pdf417Metadata = toMetadata(decoderResult);
            if (pdf417Metadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417Metadata);
            }
            results.add(result);
        }
        return results.toArray(new Result[results.size()]);
    }

    /** The macro PDF417 block, as {@link Pdf417Metadata}, or null. */
    private static Pdf417Metadata toMetadata(DecoderResult result) {
        if (!(result.getOther() instanceof PDF417ResultMetadata)) {
            return null;
        }
        PDF417ResultMetadata other = (PDF417ResultMetadata) result.getOther();
        Pdf417Metadata metadata = new Pdf417Metadata();
        metadata.setFileIndex(other.getSegmentIndex());
        metadata.setFileId(other.getFileId());
        metadata.setSegmentList(other.getOptionalData());
        metadata.setLast(other.isLastSegment());
        metadata.setSegmentCount(other.getSegmentCount());
        metadata.setSender(other.getSender());
        metadata.setTotalSize(other.getFileSize());
        return metadata;
    }

    /**
     * Largest of four horizontal spans between point pairs, two of them cut to 17/18 in integer
     * math. Example: x values 10 and 44 give 34, and x values 236 and 200 give 36*17/18 = 34, so
     * the result is 34 if the other pairs are smaller.
     */
    private static int computeMaxWidth(ResultPoint[] points) {
        return Math.max(Math.max(columnWidthDiff(points[0], points[4]), columnWidthDiff(points[6], points[2]) * 17 / 18),
                Math.max(columnWidthDiff(points[1], points[5]), columnWidthDiff(points[7], points[3]) * 17 / 18));
    }

    /**
     * A missing point gives 0, which cannot win the Math.max over a real span.
     */
    private static int columnWidthDiff(ResultPoint point1, ResultPoint point2) {
        return point1 == null || point2 == null ? 0 : (int) Math.abs(point1.getX() - point2.getX());
    }

    /**
     * Uses the same four spans as computeMaxWidth but takes the smallest.
     */
    private static int computeMinWidth(ResultPoint[] points) {
        return Math.min(Math.min(columnWidthMin(points[0], points[4]), columnWidthMin(points[6], points[2]) * 17 / 18),
                Math.min(columnWidthMin(points[1], points[5]), columnWidthMin(points[7], points[3]) * 17 / 18));
    }

    /**
     * A missing point gives Integer.MAX_VALUE instead of 0, so an unscaled pair with a missing
     * point does not become the minimum.
     */
    private static int columnWidthMin(ResultPoint point1, ResultPoint point2) {
        return point1 == null || point2 == null ? Integer.MAX_VALUE : (int) Math.abs(point1.getX() - point2.getX());
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        Result[] result = decodeAll(image, hints, false);
        // An empty result array is reported as NotFoundException, so callers get either one result
        // or an exception.
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public void reset() {
        // nothing needs to be reset
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        try {
            return decodeAll(image, hints, true);
        } catch (FormatException | ChecksumException ignored) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }
}
