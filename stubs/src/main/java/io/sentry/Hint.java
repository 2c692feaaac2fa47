// Stand-in for the Sentry SDK's hint passed beside an event.
package io.sentry;

public class Hint {
}
