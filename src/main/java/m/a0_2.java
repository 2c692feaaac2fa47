package m;

import okhttp3.MediaType;

// A media type; hands on to okhttp's MediaType.
public class a0_2 {

    final MediaType type;

    private a0_2(MediaType type) {
        this.type = type;
    }

    /** Parses a media type; a text that is no media type gives a body without one. */
    public static a0_2 b(String text) {
        return new a0_2(MediaType.parse(text));
    }
}
