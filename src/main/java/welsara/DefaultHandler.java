package welsara;

public final class DefaultHandler
{
}
