package y9;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import pdf417.Pdf417Metadata;

/** What the decoder read from a symbol: hands on to zxing's {@link DecoderResult}. */
public final class e {
    private final DecoderResult result;

    public e(DecoderResult result) {
        this.result = result;
    }

    public String j() {
        return result.getText();
    }

    public byte[] g() {
        return result.getRawBytes();
    }

    public String b() {
        return result.getECLevel();
    }

    /** The macro PDF417 block, as {@link Pdf417Metadata}, or null. */
    public Object f() {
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
}
