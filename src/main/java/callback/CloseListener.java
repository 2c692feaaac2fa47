/*
 * Single-method callback that carries no data, run on close.
 */
package callback;

public interface CloseListener {
    void onClosed();
}
