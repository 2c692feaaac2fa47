package j0;

import okhttp3.Protocol;

/** HTTP protocols, as okhttp names them. */
public final class c0_2 {
    public static final Protocol u = Protocol.HTTP_1_1;
}
