package config;

public class AdConfigModel {

    public static class Info {
    }

    public static class ConfigPayload {
        @lj.a("")
        public String country;
    }
}
