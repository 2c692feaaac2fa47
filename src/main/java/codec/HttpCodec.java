package codec;

/** A stream opened on a connection for one exchange. */
public interface HttpCodec {

    /** Cancels the stream, closing what it runs on. */
    void cancel();
}
