package welsara;

public final class StateSwitchMap
{
}
