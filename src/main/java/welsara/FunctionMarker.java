package welsara;

public interface FunctionMarker extends Named2, Operator {
}
