/*
 * Bare data holder; both fields are public, mutable and null until set.
 */
package api;

/** What arrives over the realtime link: the key it answers and its JSON payload. */
public class Envelope {
    public String type;
    public String payload;
}
