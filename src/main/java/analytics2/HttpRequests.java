/*
 * Blocking and asynchronous HTTP helpers built on OkHttp, each creating a new client per call.
 * getText and postText run the request on the calling thread and return the body text. On a
 * non-success status or an error they send a failure message through EventTimer.reportFailure and
 * return null. getAsync and getAsyncWithHeaders only enqueue the request. OkHttp then delivers the
 * result to the caller's Callback on its own thread. Android forbids network calls on the main
 * thread, so the blocking pair must run on a worker thread.
 */
package analytics2;

import java.io.IOException;

import app.crash.AppContextHolder;
import StringDecoder.StringDecoder;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequests {
    public static String getText(String url){
        String resp = null;
        try {
            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // try-with-resources closes the response, and with it the connection, once the body
            // has been read.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // A non-success status becomes an exception so it takes the same reporting
                    // path as network errors, and resp stays null.
                    throw new IOException(String.valueOf(response));
                }
                resp = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // Reporting has its own try so a failure there cannot escape, and the method
                    // still returns null.
                    EventTimer.reportFailure(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[]{}, "")+url+StringDecoder.decode(new byte[]{}, "")+e.getMessage());
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }
    public static String postText(String url, String json){
        try {
            OkHttpClient client = new OkHttpClient();
            MediaType JSON = MediaType.parse(StringDecoder.decode(new byte[]{}, ""));
            RequestBody body = RequestBody.create(JSON, json);

            Request request = new Request.Builder()
                    .url(url).post(body)
                    .build();

            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // A non-success status is reported here with the URL, and again in the catch
                    // below with the exception message.
                    EventTimer.reportFailure(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[]{}, "")+url);
                    throw new IOException(StringDecoder.decode(new byte[]{}, "") + response);
                }
                // The body is read before the try block closes the response.
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                EventTimer.reportFailure(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[]{}, "")+url+StringDecoder.decode(new byte[]{}, "")+e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void getAsync(String url, Callback callback){
        try {
            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // enqueue returns at once, and per OkHttp's contract the callback's onResponse must
            // close the response it gets.
            client.newCall(request).enqueue(callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getAsyncWithHeaders(String url, Callback callback) {
        try {
            String HEADER_USER_AGENT = StringDecoder.decode(new byte[]{}, "");

            MediaType JSON = MediaType.parse(StringDecoder.decode(new byte[]{}, ""));
            OkHttpClient client = new OkHttpClient();
            // The empty Headers replaces any headers on the builder, so only the headers OkHttp
            // adds itself are sent.
            Headers headers = new Headers.Builder().build();

            Request request = new Request.Builder()
                    .url(url).headers(headers)
                    .build();

            try  {
                client.newCall(request).enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
