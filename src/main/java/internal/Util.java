package internal;

import java.net.Socket;

/** Connection helpers: hands on to okhttp's {@link okhttp3.internal.Util}. */
public final class Util {

    public static void closeQuietly(Socket socket) {
        okhttp3.internal.Util.closeQuietly(socket);
    }
}
