/*
 * A Kotlin function reference that serves as its own reflected callable. The constructor splits
 * the flags: the lowest bit goes up to CallableReference and the remaining bits are kept. Those
 * kept bits, with the name, signature, arity, bound receiver and owner, decide equality. Hashing
 * uses only the owner, name and signature, which equal references always share.
 */
package welsara;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionBase;
import kotlin.reflect.KCallable;

public class FunctionReference extends CallableReference implements FunctionBase, FunctionMarker {

   private final int arity;
   private final int flags;
   private static String[] strings;

   static {
      loadStrings();
   }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        // Example: flags 3 passes true up to CallableReference and stores 3 >> 1 = 1.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    protected KCallable computeReflected() {
        return this;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof FunctionReference) {
            FunctionReference that = (FunctionReference)other;
            return this.getName().equals(that.getName()) && this.getSignature().equals(that.getSignature()) && this.flags == that.flags && this.arity == that.arity && RuntimeChecks.equalsNullSafe(this.getBoundReceiver(), that.getBoundReceiver()) && RuntimeChecks.equalsNullSafe(this.getOwner(), that.getOwner());
        } else {
            // For another FunctionMarker, the result comes from that object compared against this
            // reference's reflected form.
            return other instanceof FunctionMarker ? other.equals(this.getReflected()) : false;
        }
    }

    @Override
    public int hashCode() {
        return (((this.getOwner() == null ? 0 : this.getOwner().hashCode() * 31) + this.getName().hashCode()) * 31 + this.getSignature().hashCode());
    }

    @Override
    public String toString() {
        KCallable reflected = this.getReflected();
        if (reflected != this) {
            return reflected.toString();
        } else {
            // The text depends on whether the name equals the first loaded string. Otherwise the
            // name is placed between two fixed pieces.
            return strings[0].equals(this.getName()) ? strings[1] : strings[2] + this.getName() + strings[3];
        }
    }

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", 2019854878),
            StringDecoder.decode("", -741203351), StringDecoder.decode("", -542352826),
            StringDecoder.decode("", -374367047)};
   }

}
