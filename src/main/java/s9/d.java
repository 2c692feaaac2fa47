package s9;

/** A barcode was read but its checksum failed. */
public final class d extends Exception {
}
