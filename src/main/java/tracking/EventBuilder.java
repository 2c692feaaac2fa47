/*
 * Two public mutable text fields, with no checks and no defaults beyond null.
 */
package tracking;

/** The labels of a purchase event: who bought and which product. */
public class EventBuilder {
    public String userId;
    public String sku;
}
