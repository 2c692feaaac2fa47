/*
 * getState returns an int code; cancel returns nothing and declares no exceptions.
 */
package load;

/** One ad request under way: its state (see app.ads.request.CallDispatcher) and its cancel. */
public interface LoadCall {
    int getState();

    void cancel();
}
