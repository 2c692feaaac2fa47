/*
 * Info declares no fields; ConfigPayload carries one public country string.
 */
package config;

import meta.FieldName;

public class AdConfigModel {

    public static class Info {
    }

    public static class ConfigPayload {
        @FieldName("")
        public String country;
    }
}
