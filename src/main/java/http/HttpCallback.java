package http;

// The callback of a queued call; the code also calls it m.j0_2.
public interface HttpCallback extends m.j0_2 {
}
