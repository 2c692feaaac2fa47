package s9;

/** The text could not be written as a barcode. */
public final class w_2 extends Exception {

    public w_2(Throwable cause) {
        super(cause);
    }
}
