package j0;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Intercepts a call's request and response; it is an okhttp {@link Interceptor}, so a client can run it. */
public interface b0_2 extends Interceptor {

    z_2 a(a chain) throws IOException;

    @Override
    default Response intercept(Chain chain) throws IOException {
        return a(new a() {
            @Override
            public u_2 a0() {
                return new u_2(chain.request());
            }

            @Override
            public z_2 e(u_2 request) throws IOException {
                return new z_2(chain.proceed(request.request));
            }
        }).response;
    }

    /** The request on its way and the rest of the chain. */
    interface a {
        u_2 a0();

        z_2 e(u_2 request) throws IOException;
    }
}
