package welsara;

public class DefaultValues
{
    public static String value;
    
    static {
        DefaultValues.value = "";
    }
}
