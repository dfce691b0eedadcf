/*
 * Pseudo-random generator whose whole state is two longs. nextLong mixes them with shifts 23, 17
 * and 26 and returns the new second word plus the old one, and nextInt reduces that to a bound.
 * Seeding, explicit or from System.nanoTime(), puts the same value in both words.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
public class XorShiftRandom {
    private final long[] state;

    /**
     * Returns the live state array, so writes by a caller change the sequence.
     */
    public final long[] getState() {
        return state;
    }

    public final void setSeed(long newSeed) {
        this.state[0] = newSeed;
        this.state[1] = newSeed;
    }

    public final long nextLong() {
        long s1 = state[0];
        final long s0 = state[1];
        state[0] = s0;
        s1 ^= s1 << 23;
        final long value = s1 ^ s0 ^ (s1 >> 17) ^ (s0 >> 26);
        state[1] = value;
        return value + s0;
    }

    public int nextInt(final int bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException(String.valueOf(bound));
        }
        // The low 32 bits modulo bound lie strictly between -bound and bound, so the absolute
        // value falls in 0 to bound-1.
        final int abs = Math.abs((int)this.nextLong() % bound);
        if (abs < 0) {
            throw new IllegalArgumentException(XorShiftRandom.strings[0]);
        }
        return abs;
    }

    public final boolean nextBoolean() {
        return this.nextInt(1) == 0;
    }

    public XorShiftRandom(long newSeed, int mask, DefaultConstructorMarker markerObj) {
        // Bit 1 of mask ignores newSeed and seeds from System.nanoTime(); the no-argument
        // constructor sets that bit.
        this((mask & 1) != 0 ? System.nanoTime() : newSeed);
    }

    public XorShiftRandom(long newSeed) {
        this.state = new long[] { newSeed, newSeed };
    }

    public XorShiftRandom() {
        this(0L, 1, null);
    }

    private static final void initStrings() {
        XorShiftRandom.strings = new String[] {
                StringDecoder.decode("",
                        -633576669)
        };
    }

    private static String[] strings;
    static {
        initStrings();
    }
}
