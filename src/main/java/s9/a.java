package s9;

/** Barcode formats; hands on to zxing's {@link com.google.zxing.BarcodeFormat} by name. */
public enum a {
    PDF_417
}
