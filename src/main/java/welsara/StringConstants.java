package welsara;

class StringConstants
{
    private static String[] strings;

    static final String PRIMARY;
    static final String SECONDARY;
    static final String TERTIARY;
    
    private static final void initStrings() {
        strings = new String[] { StringDecoder.decode("", 1567960500), StringDecoder.decode("", -2018759455), StringDecoder.decode("", 1266334177), StringDecoder.decode("", 579641282), StringDecoder.decode("", -1810033366), StringDecoder.decode("", 97052747), StringDecoder.decode("", 682293980), StringDecoder.decode("", 744783231) };
    }
    
    static {
        initStrings();
        PRIMARY = strings[0];
        SECONDARY = strings[1];
        TERTIARY = strings[2];
    }
}
