package welsara;

import org.jetbrains.annotations.Nullable;

public class WrappedValueException extends RuntimeException {

	   private final Object value;

	   public WrappedValueException(@Nullable Object value) {
	      super(String.valueOf(value));
	      this.value = value;
	   }

	   public final Object getValue() {
	      return this.value;
	   }
}
