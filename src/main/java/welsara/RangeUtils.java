package welsara;

public final class RangeUtils {
    private static String[] messages;

    /**
     * With a positive step, the result is start when index >= start. Otherwise it is the largest
     * value not above start that matches index modulo step: index 3, start 10, step 4 gives
     * distance 3, so 7. A negative step mirrors this upward.
     */
    public static final int nextAlignedIndex(int index, int start, int step) {
        int result;
        if (step > 0) {
            result = index >= start ? start : start - moduloDistance(start, index, step);
        } else {
            // Reached only for a step of zero.
            if (step >= 0) {
                throw new IllegalArgumentException(messages[0]);
            }

            result = index <= start ? start : start + moduloDistance(index, start, -step);
        }

        return result;

    }

    private static final int moduloDistance(int from, int to, int modulus) {
        return positiveMod(positiveMod(from, modulus) - positiveMod(to, modulus), modulus);
    }

    private static final int positiveMod(int i, int modulo) {
        // Java's % keeps the dividend's sign, so -5 % 3 is -2. Adding the modulus turns that into
        // 1.
        int result = i % modulo;
        return result >= 0 ? result : result + modulo;
    }

    static {
        initMessages();
    }

    private static void initMessages() {
        messages = new String[]{StringDecoder.decode("", 2087634485), StringDecoder.decode("", -2068858979)};
    }


}
