package app.random;

/**
 * Bit helpers for random sources.
 */
public final class RandomBits {
    private RandomBits() {
    }

    /**
     * The upper bitCount bits of value, as a non-negative number below 2^bitCount; 0 when bitCount
     * is 0.
     */
    public static int takeUpperBits(int value, int bitCount) {
        return (value >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
