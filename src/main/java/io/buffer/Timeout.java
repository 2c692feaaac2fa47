package io.buffer;

/**
 * A sink's deadline; okio's Timeout does the work.
 */
public class Timeout extends okio.Timeout {
}
