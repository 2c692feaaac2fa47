package app.http.cache;

import io.buffer.n_2;
import io.buffer.p_2;
import io.buffer.t_2;

import java.io.IOException;

class FaultHidingSink extends n_2 {
    private boolean hasErrors;

    FaultHidingSink(t_2 delegate) {
        super(delegate);
    }

    @Override
    public void v1(p_2 source, long byteCount) throws IOException {
        if (hasErrors) {
            // Discard the bytes once the delegate has failed.
            source.M(byteCount);
            return;
        }
        try {
            super.v1(source, byteCount);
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
