package streams;

import io.buffer.Source;
import io.buffer.WrappedSource;

/**
 * Another name of io.buffer.WrappedSource.
 */
public class SourceWrapper extends WrappedSource {

    public SourceWrapper(Source delegate) {
        super(delegate);
    }
}
