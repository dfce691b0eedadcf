package welsara;

class LocalizedMessages extends DefaultStrings
{
    private static String[] messages;
    
    private static final void initMessages() {
        messages = new String[] { StringDecoder.decode("", 585871696), StringDecoder.decode("", 428634636), StringDecoder.decode("", -1640578561), StringDecoder.decode("", -1815416012), StringDecoder.decode("", -1475543175), StringDecoder.decode("", 1167890767), StringDecoder.decode("", 891015998), StringDecoder.decode("", 1504728268), StringDecoder.decode("", -2033365563), StringDecoder.decode("", 1261247116), StringDecoder.decode("", 330391794), StringDecoder.decode("", 912528900), StringDecoder.decode("", -1614598019), StringDecoder.decode("", 1852487622), StringDecoder.decode("", 1260967599), StringDecoder.decode("", -854823228), StringDecoder.decode("", 912673215), StringDecoder.decode("", 660126966), StringDecoder.decode("", -1501798853), StringDecoder.decode("", 741859293), StringDecoder.decode("", -77679123), StringDecoder.decode("", -1864313760), StringDecoder.decode("", 278386364), StringDecoder.decode("", 569737328), StringDecoder.decode("", -1637515970), StringDecoder.decode("", 494315393), StringDecoder.decode("", -1070467327), StringDecoder.decode("", 1589886334), StringDecoder.decode("", -1014659181), StringDecoder.decode("", -259398688), StringDecoder.decode("", -415537689), StringDecoder.decode("", -1759106200), StringDecoder.decode("", 433495906), StringDecoder.decode("", 17391316), StringDecoder.decode("", -1410055179), StringDecoder.decode("", 757013764), StringDecoder.decode("", -46592215), StringDecoder.decode("", -130389113), StringDecoder.decode("", 1647053227), StringDecoder.decode("", -1027498639), StringDecoder.decode("", 433337782), StringDecoder.decode("", -1607159673), StringDecoder.decode("", 1085681484), StringDecoder.decode("", 235461395), StringDecoder.decode("", -1162205084), StringDecoder.decode("", -649241989), StringDecoder.decode("", 2014284995), StringDecoder.decode("", 1770525689), StringDecoder.decode("", -1538490982), StringDecoder.decode("", -1961613160), StringDecoder.decode("", 1117464216), StringDecoder.decode("", -1750217556), StringDecoder.decode("", -2127376309), StringDecoder.decode("", 1262488455), StringDecoder.decode("", -494316803), StringDecoder.decode("", -1777319740), StringDecoder.decode("", -1178741729), StringDecoder.decode("", -736701401), StringDecoder.decode("", -1987764178) };
    }
    
    static {
        initMessages();
    }
}
