package s9;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

/** A decoded barcode: hands on to zxing's {@link Result}. */
public final class r_2 {
    public final Result result;

    public r_2(String text, byte[] rawBytes, t_2[] points, a format) {
        result = new Result(text, rawBytes, points, BarcodeFormat.valueOf(format.name()));
    }

    public void j(s_2 type, Object value) {
        result.putMetadata(ResultMetadataType.valueOf(type.name()), value);
    }
}
