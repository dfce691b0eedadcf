package welsara;

public final class DefaultHandler extends BaseTask
{
}
