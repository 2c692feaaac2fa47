package s9;

/** No barcode was found in the image. */
public final class m_2 extends Exception {

    public static m_2 i() {
        return new m_2();
    }
}
