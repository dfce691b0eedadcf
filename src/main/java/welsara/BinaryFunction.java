package welsara;

public interface BinaryFunction extends Operator {
    Object apply(Object context, Object payload);
}
