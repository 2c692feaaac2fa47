/*
 * Wraps a sink so that the first IOException from write, flush or close is swallowed and reported
 * once through onException, and every later call becomes a no-op.
 */
package app.http.cache;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class FaultHidingSink extends ForwardingSink {
    /**
     * Latches on the first failure and is never reset.
     */
    private boolean hasErrors;

    FaultHidingSink(Sink delegate) {
        super(delegate);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Skipping still consumes byteCount bytes, so callers see the same progress as after a
        // successful write.
        if (hasErrors) {
            // Discard the bytes once the delegate has failed.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            hasErrors = true;
            onException(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (hasErrors) return;
        try {
            super.flush();
        } catch (IOException e) {
            hasErrors = true;
            onException(e);
        }
    }

    @Override
    public void close() throws IOException {
        if (hasErrors) return;
        try {
            super.close();
        } catch (IOException e) {
            hasErrors = true;
            onException(e);
        }
    }

    protected void onException(IOException e) {
        // Hook for subclasses, called on the first failure of the delegate.
    }
}
