/*
 * Holds launch-stage event names as public string constants that the tracking code shares.
 */
package app.track;

import StringDecoder.StringDecoder;

public class LauncherEvents {

    /**
     * Each constant is computed once by StringDecoder.decode when the class is first initialised,
     * so every later read returns the same String and the decode cost is paid only once.
     */
    public static final String appStartEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String activityCreateEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String activityCreateEndEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String activityResumeEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String frameSocketStartEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String frameLoginStartEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String frameSocketConnectedEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String frameLoginSucceedEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String engineInitializedEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String emptyEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String stepEvent = StringDecoder.decode(new byte[]{}, "");

}
