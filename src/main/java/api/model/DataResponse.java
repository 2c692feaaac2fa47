package api.model;

import java.util.Map;

import org.json.JSONObject;

import app.device.JsonOptions;
import config.AdConfigModel;
import network.BaseResponse;
import StringDecoder.StringDecoder;

public class DataResponse extends BaseResponse<DataResponse.Payload> {

    public static class Header {
        @lj.a("")
        public long timestamp;
        @lj.a("")
        public String owner;
    }

    public class Options {
        @lj.a("")
        public String title;
        @lj.a("")
        public String subtitle;
        @lj.a("")
        public int level = 1;
        @lj.a("")
        public int priority = 2;
    }

    public static class Payload {
        @lj.a("")
        public long updatedAt;
        @lj.a("")
        public String title;
        @lj.a("")
        public Detail detail;
        @lj.a("")
        public Link link;
        @lj.a("")
        public Options summary;
        @lj.a("")
        public Map<String, Object> attributes;
        @lj.a("")
        public Count counter;

        @lj.a("")
        public AdConfigModel.ConfigPayload session = null;

    }

    public class Link {

        @lj.a("")
        public String url;


    }

    public class Detail {

        @lj.a("")
        public String label;
        @lj.a("")
        public String description;
        @lj.a("")
        public Header extra;
        @lj.a("")
        public boolean enabled = false;

        // Reads the values from the JSON object, keeping the current ones as defaults.
        public void fillFrom(final Detail data, JSONObject json) {
            if (json != null) {
                try {
                    this.enabled = JsonOptions.optBoolean(json, StringDecoder.decode(new byte[]{}, ""
                    ), this.enabled);
                    this.label = JsonOptions.optString(json, StringDecoder.decode(new byte[]{}, ""),
                            this.label);
                    this.description = JsonOptions.optString(json, StringDecoder.decode(new byte[]{}, ""), this.description);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public class Count {
        @lj.a("")
        public int total;
    }
}
