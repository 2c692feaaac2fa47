package http;

// The callback of a queued call; m.j0_2 is the same type.
public interface HttpCallback extends m.j0_2 {
}
