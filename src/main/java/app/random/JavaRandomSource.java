/*
 * Adapts a java.util.Random, supplied by subclasses through getJavaRandom, to
 * kotlin.random.Random; each override calls getJavaRandom again and delegates to it.
 */
package app.random;

import java.util.Random;

public abstract class JavaRandomSource extends kotlin.random.Random {
    public abstract Random getJavaRandom();

    @Override
    public int nextBits(int bitCount) {
        // A full 32-bit int is drawn first and then passed with bitCount to
        // RandomBits.takeUpperBits.
        return RandomBits.takeUpperBits(getJavaRandom().nextInt(), bitCount);
    }

    @Override
    public int nextInt(int until) {
        return getJavaRandom().nextInt(until);
    }

    @Override
    public int nextInt() {
        return getJavaRandom().nextInt();
    }

    @Override
    public long nextLong() {
        return getJavaRandom().nextLong();
    }
}
