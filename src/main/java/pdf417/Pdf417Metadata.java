/*
 * Mutable holder for macro PDF417 segment data that is attached to decode results as extra
 * metadata. Its getters and setters do no validation, and the constructor marks the numeric fields
 * that have no natural default as unset.
 */
package pdf417;

public final class Pdf417Metadata {


    /**
     * Pdf417Reader fills fileIndex, fileId, segmentList, last, segmentCount, sender and totalSize;
     * text, language, errorCorrection and dataOffset keep their defaults there.
     */
    private int segmentCount;
    private String fileId;
    private int fileIndex;
    private long dataOffset;
    private int[] segmentList;
    private String sender;
    private long totalSize;
    private boolean last;
    private String text;
    private String language;
    private int errorCorrection;

    /**
     * -1 means not present for file index, total size, data offset and error correction;
     * segmentCount stays 0, last stays false, and the strings and list stay null.
     */
    public Pdf417Metadata() {
        this.fileIndex = -1;
        this.totalSize = -1L;
        this.dataOffset = -1L;
        this.errorCorrection = -1;
    }

    public String getLanguage() {
        return this.language;
    }

    public int getErrorCorrection() {
        return this.errorCorrection;
    }

    public String getText() {
        return this.text;
    }

    public String getSender() {
        return this.sender;
    }

    public long getDataOffset() {
        return this.dataOffset;
    }

    @Deprecated
    public int[] getSegmentList() {
        // Returns the stored array itself, so a caller's changes show up in this object too.
        return this.segmentList;
    }

    public int getFileIndex() {
        return this.fileIndex;
    }

    public int getSegmentCount() {
        return this.segmentCount;
    }

    public String getFileId() {
        return this.fileId;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public boolean isLast() {
        return this.last;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setErrorCorrection(int errorCorrection) {
        this.errorCorrection = errorCorrection;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setDataOffset(long dataOffset) {
        this.dataOffset = dataOffset;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    @Deprecated
    public void setSegmentList(int[] segmentList) {
        // Keeps the caller's array reference rather than a copy.
        this.segmentList = segmentList;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
