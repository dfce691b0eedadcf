/*
 * Holds one eagerly built instance in INSTANCE; the private constructor allows no others.
 */
package welsara;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();

    private Singleton() {

    }
}
