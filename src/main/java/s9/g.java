package s9;

/** Encode hint keys the PDF417 writer reads. */
public enum g {
    ERROR_CORRECTION, CHARACTER_SET, MARGIN, PDF417_COMPACT, PDF417_COMPACTION, PDF417_DIMENSIONS
}
