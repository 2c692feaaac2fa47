package x;

import io.buffer.c0_2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/** A response body read from a source: it is an okhttp {@link ResponseBody}. */
public final class d extends ResponseBody {
    private final String contentType;
    private final long contentLength;
    private final c0_2 source;

    public d(String contentType, long contentLength, c0_2 source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        return source.source;
    }

    public c0_2 u() {
        return source;
    }

    public long s() {
        return contentLength;
    }
}
