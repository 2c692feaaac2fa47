/*
 * Typed response model whose Payload groups a Header-bearing Detail, a Link, an Options summary, a
 * Count, a free-form attribute map and an AdConfigModel session, with every field tagged by
 * FieldName. Only Detail carries logic: fillFrom overlays enabled, label and description from a
 * JSONObject onto the current object, leaving extra untouched.
 */
package api.model;

import java.util.Map;

import org.json.JSONObject;

import app.device.JsonOptions;
import config.AdConfigModel;
import meta.FieldName;
import network.BaseResponse;
import StringDecoder.StringDecoder;

public class DataResponse extends BaseResponse<DataResponse.Payload> {

    public static class Header {
        @FieldName("")
        public long timestamp;
        @FieldName("")
        public String owner;
    }

    /**
     * Options, Link, Detail and Count are non-static inner classes, so creating one needs an
     * enclosing DataResponse instance, while Header and Payload can be created on their own.
     */
    public class Options {
        @FieldName("")
        public String title;
        @FieldName("")
        public String subtitle;
        @FieldName("")
        public int level = 1;
        @FieldName("")
        public int priority = 2;
    }

    public static class Payload {
        @FieldName("")
        public long updatedAt;
        @FieldName("")
        public String title;
        @FieldName("")
        public Detail detail;
        @FieldName("")
        public Link link;
        @FieldName("")
        public Options summary;
        @FieldName("")
        public Map<String, Object> attributes;
        @FieldName("")
        public Count counter;

        @FieldName("")
        public AdConfigModel.ConfigPayload session = null;

    }

    public class Link {

        @FieldName("")
        public String url;


    }

    public class Detail {

        @FieldName("")
        public String label;
        @FieldName("")
        public String description;
        @FieldName("")
        public Header extra;
        @FieldName("")
        public boolean enabled = false;

        // Reads the values from the JSON object, keeping the current ones as defaults.
        public void fillFrom(final Detail data, JSONObject json) {
            // A null json leaves all three fields exactly as they were.
            if (json != null) {
                try {
                    this.enabled = JsonOptions.optBoolean(json, StringDecoder.decode(new byte[]{}, ""
                    ), this.enabled);
                    this.label = JsonOptions.optString(json, StringDecoder.decode(new byte[]{}, ""),
                            this.label);
                    this.description = JsonOptions.optString(json, StringDecoder.decode(new byte[]{}, ""), this.description);
                } catch (Exception e) {
                    // Fields are read in the order enabled, label, description, so an exception
                    // partway keeps the values already assigned and leaves the later ones
                    // unchanged; the error is only printed.
                    e.printStackTrace();
                }
            }
        }

    }

    public class Count {
        @FieldName("")
        public int total;
    }
}
