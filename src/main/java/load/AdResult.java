/*
 * Immutable: the placement is set once in the constructor and only read back.
 */
package load;

/** The placement a request filled. */
public class AdResult {
    private final String placement;

    public AdResult(String placement) {
        this.placement = placement;
    }

    public String getPlacement() { return placement; }
}
