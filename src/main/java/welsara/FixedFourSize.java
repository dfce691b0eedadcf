/*
 * A random source whose nextInt(bound) always returns 4, ignoring the bound.
 */
package welsara;

public final class FixedFourSize extends XorShiftRandom {

   @Override
   public int nextInt(int bound) {
      return this.fixedSize();
   }

   public FixedFourSize() {
      super(0L, 1, null);
   }

   private int fixedSize() {
      return 4;
   }
}
