package http2;

/** Why a stream was reset. */
public enum ErrorCode {
    REFUSED_STREAM
}
