package sa;

/** PDF417 compaction modes; hands on to zxing's {@link com.google.zxing.pdf417.encoder.Compaction} by name. */
public enum c {
    AUTO, TEXT, BYTE, NUMERIC
}
