package http;

/** The call a connection is allocated for; the event listener is told which call each event belongs to. */
public interface Call {
}
