/*
 * Reads the config server URL from stored preferences through AppHelper and, when one is set,
 * downloads it asynchronously with a shared OkHttpClient. A successful body is parsed as a JSON
 * object and replaces RemoteConfig's values. Network and parse failures are only printed, and the
 * previous config stays in place.
 */
package app.ads.tracker;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.IOException;

import ads2.RemoteConfig;
import app.crash.AppContextHolder;
import app.track2.AppHelper;
import StringDecoder.StringDecoder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Fetches the remote config from the config server the tracker stores and hands it to RemoteConfig. */
public class ConfigFetcher {

    private static final ConfigFetcher instance = new ConfigFetcher();
    /**
     * One client is reused for every fetch, so connections and threads are shared across calls.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static ConfigFetcher getInstance() {
        return instance;
    }

    public void fetchConfig() {
        String url = AppHelper.getPrefString(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[]{}, ""), "");
        // With no stored URL no request is made, and RemoteConfig keeps its current values (empty
        // at first).
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // enqueue returns at once, and the callbacks run on OkHttp's threads rather than the
        // caller's.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body is parsed whatever the HTTP status; a non-JSON body throws, is caught
                    // here and changes nothing.
                    RemoteConfig.getInstance().update(new JSONObject(response.body().string()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
