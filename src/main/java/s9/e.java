package s9;

/** Decode hint keys; the PDF417 reader reads none. */
public enum e {
}
