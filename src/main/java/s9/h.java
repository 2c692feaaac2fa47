package s9;

/** A barcode was found but its data could not be decoded. */
public final class h extends Exception {
}
