/*
 * Plain mutable holder with public fields and no checks; both start null.
 */
package analytics;

/** The labels of a purchase event: its category and the product's name. */
public class EventBuilder {
    public String category;
    public String name;
}
