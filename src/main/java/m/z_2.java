package m;

import java.io.IOException;

import http.HttpResponse;
import okhttp3.Response;

// The response of a call run at once (HttpCall.i0): t = successful, v = body.
public class z_2 extends HttpResponse {

    public z_2(Response response) {
        super(response);
    }

    public boolean t() {
        return response.isSuccessful();
    }

    public Body v() {
        return new Body();
    }

    /** The body: e = its text. */
    public class Body {
        public String e() throws IOException {
            return response.body().string();
        }
    }
}
