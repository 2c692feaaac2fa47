package http;

import java.io.IOException;

import m.j0_2;
import m.z_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// A prepared call: i0 runs it here, O0 queues it; hands on to okhttp's Call.
public class HttpCall {

    private final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }

    public z_2 i0() throws IOException {
        return new z_2(call.execute());
    }

    public void O0(final j0_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(HttpCall.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try (HttpResponse r = new HttpResponse(response)) {
                    callback.onResponse(HttpCall.this, r);
                }
            }
        });
    }
}
