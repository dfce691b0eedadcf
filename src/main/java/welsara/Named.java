package welsara;

public interface Named
{
    String getName();
}
