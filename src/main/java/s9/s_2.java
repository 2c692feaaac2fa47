package s9;

/** Result metadata keys; hands on to zxing's {@link com.google.zxing.ResultMetadataType} by name. */
public enum s_2 {
    ERROR_CORRECTION_LEVEL, PDF417_EXTRA_METADATA
}
