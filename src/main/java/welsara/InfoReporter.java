package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class InfoReporter extends ExecutableTask {
    
    // Decoded message texts used by run()
    private static String[] lookupStrings;
    
    public InfoReporter(@NotNull LitePlugin plugin) {
        super(plugin);
    }
    
    @Override
    public void run() {
        String addr = StringConstantsKt.getPrimary().substring(0, 4);
        CommandSupport.sendMessage((ExecutableTask) this, (CharSequence) (lookupStrings[0] + addr + lookupStrings[1]));
        CommandSupport.sendMessage((ExecutableTask) this, (CharSequence) lookupStrings[2]);
        CommandSupport.sendMessage((ExecutableTask) this, (CharSequence) lookupStrings[3]);
        
        String[] lines = new String[4];
        lines[0] = lookupStrings[4];
        lines[1] = lookupStrings[5];
        lines[2] = lookupStrings[6];
        lines[3] = lookupStrings[7];
        Collection destination = (Collection) (new ArrayList(lines.length));
        
        // Prefix every line before joining them into one message
        for (int index = 0; index < lines.length; ++index) {
            destination.add(lookupStrings[8] + lines[index]);
        }
        
        CommandSupport.sendMessage(this, (CharSequence) CollectionsKt.joinToString((Iterable) ((List) destination), (CharSequence) lookupStrings[9], "", "", -1,
                                                                           "...", null));
        CommandSupport.sendMessage((ExecutableTask) this, (CharSequence) lookupStrings[10]);
        
        String[] secondLines = new String[24];
        secondLines[0] = lookupStrings[11];
        secondLines[1] = lookupStrings[12];
        secondLines[2] = lookupStrings[13];
        secondLines[3] = lookupStrings[14];
        secondLines[4] = lookupStrings[15];
        secondLines[5] = lookupStrings[16];
        secondLines[6] = lookupStrings[17];
        secondLines[7] = lookupStrings[18];
        secondLines[8] = lookupStrings[19];
        secondLines[9] = lookupStrings[20];
        secondLines[10] = lookupStrings[21];
        secondLines[11] = lookupStrings[22];
        secondLines[12] = lookupStrings[23];
        secondLines[13] = lookupStrings[24];
        secondLines[14] = lookupStrings[25];
        secondLines[15] = lookupStrings[26];
        secondLines[16] = lookupStrings[27];
        secondLines[17] = lookupStrings[28];
        secondLines[18] = lookupStrings[29];
        secondLines[19] = lookupStrings[30];
        secondLines[20] = lookupStrings[31];
        secondLines[21] = lookupStrings[32];
        secondLines[22] = lookupStrings[33];
        secondLines[23] = lookupStrings[34];
        Collection secondDestination = (Collection) new ArrayList(secondLines.length);
        
        for (int index = 0; index < secondLines.length; ++index) {
            secondDestination.add(lookupStrings[35] + secondLines[index]);
        }
        
        CommandSupport.sendMessage(this, (CharSequence) CollectionsKt.joinToString((Iterable) ((List) secondDestination), (CharSequence) lookupStrings[36], "", "", -1,
                                                                            "...", null));
    }
    
    private static void initStrings() {
        welsara.InfoReporter.lookupStrings = new String[]{
                StringDecoder.decode("", 697357429), StringDecoder.decode("", -125972471), StringDecoder.decode("", -1484319328),
                StringDecoder.decode("", -1714491177), StringDecoder.decode("", 1108794717), StringDecoder.decode("", -99543083),
                StringDecoder.decode("", -1488942645), StringDecoder.decode("", -2070219017), StringDecoder.decode("", 746414931),
                StringDecoder.decode("", 357303855), StringDecoder.decode("", -954222706), StringDecoder.decode("", -1905707109),
                StringDecoder.decode("", 617816020), StringDecoder.decode("", -2090879803), StringDecoder.decode("", -1290731938),
                StringDecoder.decode("", -504175866), StringDecoder.decode("", 854738178), StringDecoder.decode("", -2101109989),
                StringDecoder.decode("", -2030124338), StringDecoder.decode("", -1576758258), StringDecoder.decode("", -352446425),
                StringDecoder.decode("", -124859643), StringDecoder.decode("", -1960260900), StringDecoder.decode("", 375118243),
                StringDecoder.decode("", 721598739), StringDecoder.decode("", 1908531009), StringDecoder.decode("", -272879260),
                StringDecoder.decode("", -1702764354), StringDecoder.decode("", 1041009182), StringDecoder.decode("", -1913999897),
                StringDecoder.decode("", 1502489519), StringDecoder.decode("", -202000584), StringDecoder.decode("", -611825121),
                StringDecoder.decode("", -2133631073), StringDecoder.decode("", -2141706574), StringDecoder.decode("", 1820770944),
                StringDecoder.decode("", 2066958180), StringDecoder.decode("", 1677623605), StringDecoder.decode("", -1635146296),
                StringDecoder.decode("", 1774885759), StringDecoder.decode("", 1777963212), StringDecoder.decode("", -792823408),
                StringDecoder.decode("", -270681813), StringDecoder.decode("", 134263451), StringDecoder.decode("", 1876927468),
                StringDecoder.decode("", -2036723721), StringDecoder.decode("", -1335438507), StringDecoder.decode("", -2075393424),
                StringDecoder.decode("", -1332140618), StringDecoder.decode("", 1366713094), StringDecoder.decode("", 728226428),
                StringDecoder.decode("", 1391501773), StringDecoder.decode("", 228662212), StringDecoder.decode("", 1488491777),
                StringDecoder.decode("", 1541262319), StringDecoder.decode("", -1005650316), StringDecoder.decode("", 412950251),
                StringDecoder.decode("", 1232428817), StringDecoder.decode("", -1236216558), StringDecoder.decode("", -870733886),
                StringDecoder.decode("", -1679466461), StringDecoder.decode("", -1422450059), StringDecoder.decode("", -1896969323),
                StringDecoder.decode("", 1059214589), StringDecoder.decode("", -792269856), StringDecoder.decode("", -1692712842),
                StringDecoder.decode("", -1013369503), StringDecoder.decode("", 1315249272), StringDecoder.decode("", -1725710458)};
    }
    
    static {
        initStrings();
    }
}
