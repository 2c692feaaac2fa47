package mf;

public final class t_2 {

    /**
     * Rounds a positive value up to the next power of two.
     */
    public static int b(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
