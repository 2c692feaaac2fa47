package j0;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** An HTTP response: hands on to okhttp's {@link Response}. */
public final class z_2 {
    public final Response response;

    public z_2(Response response) {
        this.response = response;
    }

    public int A() {
        return response.code();
    }

    public d h0() {
        return new d(response.headers());
    }

    public long h() {
        return response.sentRequestAtMillis();
    }

    public long u() {
        return response.receivedResponseAtMillis();
    }

    public String x(String name) {
        return response.header(name);
    }

    /** The body, read through its own source. */
    public x.d v() {
        ResponseBody body = response.body();
        if (body == null || body instanceof x.d) {
            return (x.d) body;
        }
        MediaType type = body.contentType();
        return new x.d(type != null ? type.toString() : null, body.contentLength(),
                new io.buffer.c0_2(body.source()));
    }

    public a y() {
        return new a(response.newBuilder());
    }

    /** Builds a response: hands on to okhttp's {@link Response.Builder}. */
    public static final class a {
        private final Response.Builder builder;

        public a() {
            this(new Response.Builder());
        }

        a(Response.Builder builder) {
            this.builder = builder;
        }

        public a g(u_2 request) {
            builder.request(request.request);
            return this;
        }

        public a i(Protocol protocol) {
            builder.protocol(protocol);
            return this;
        }

        public a b(int code) {
            builder.code(code);
            return this;
        }

        public a j(String message) {
            builder.message(message);
            return this;
        }

        public a e(d headers) {
            builder.headers(headers.headers);
            return this;
        }

        public a d(x.d body) {
            builder.body(body);
            return this;
        }

        public a h(z_2 cacheResponse) {
            builder.cacheResponse(cacheResponse != null ? cacheResponse.response : null);
            return this;
        }

        /** The network response; where the client already wraps one, the one off the wire. */
        public a a(z_2 networkResponse) {
            Response wire = networkResponse != null ? networkResponse.response : null;
            builder.networkResponse(wire != null && wire.networkResponse() != null ? wire.networkResponse() : wire);
            return this;
        }

        public a n(long sentRequestAtMillis) {
            builder.sentRequestAtMillis(sentRequestAtMillis);
            return this;
        }

        public a c(long receivedResponseAtMillis) {
            builder.receivedResponseAtMillis(receivedResponseAtMillis);
            return this;
        }

        public z_2 l() {
            return new z_2(builder.build());
        }
    }
}
