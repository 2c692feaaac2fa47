package app.track2;

// The tracker's switches.
public class Flags {

    /** The sdk log flag. */
    public static boolean logEnabled = false;
}
