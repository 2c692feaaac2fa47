package app.crash;

import StringDecoder.StringDecoder;

public class ReportKeys {
    public static final String reportErrorKey = StringDecoder.decode(new byte[]{}, "");
}
