package m;

import java.io.IOException;

import http.HttpCall;
import http.HttpResponse;

// The callback of a queued call; http.HttpCallback is the same type.
public interface j0_2 {

    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;
}
