package streams;

/**
 * Another name of io.buffer.Streams.
 */
public class Streams extends io.buffer.Streams {
}
