/*
 * Supplies the text of a filter for SQL statements and binds its parameters, choosing one of four
 * forms by a detail level fixed in the constructor. The level depends on the normalized scope text
 * and, when multi-server is on, on whether that text differs from this server's name. toString,
 * the CharSequence methods and writeTo all switch on the same level, so the text and the bound
 * values are picked together.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ServerFilter implements CharSequence {
    @NotNull
    private final LitePlugin source;

    @Nullable
    private String text;
    private final byte detail;
    private static String[] stringTable;

    private static final void initStrings() {
        stringTable = new String[]{StringDecoder.decode("", -583407636), StringDecoder.decode("", -1429620123), StringDecoder.decode("", 753610711), StringDecoder.decode("", 1636431744), StringDecoder.decode("", 1426510535), StringDecoder.decode("", -209588145)};
    }

    static {
        initStrings();
    }

    /**
     * Level 0 when the normalized text equals table string 0. Otherwise it starts at 1, becomes 2
     * for non-null non-default text, and gains 1 when multi-server is on and the server name
     * differs from the text. A non-default text naming another server in multi-server mode gives
     * 3; a default text in single-server mode gives 1.
     */
    public ServerFilter(@NotNull LitePlugin source, @Nullable String text) {
        this.source = source;
        this.text = text;
        this.text = ScopeName.Companion.normalize(this.text);
        byte level;
        if(RuntimeChecks.areEqual((Object) this.text, (Object) stringTable[0])) {
            level = 0;
        } else {
            String serverName = this.getInfo().getServerName();
            byte computed = 1;
            if (this.text != null && !ScopeName.Companion.isDefault(this.text)) {
                computed = 2;
            }
            if (((WelsaRaPlugin2) this.source.getModule(WelsaRaPlugin2.class)).getConfig().isMultiServer() && !RuntimeChecks.equalsNullSafe(serverName, this.text)) {
                computed = (byte) (computed + 1);
            }
            level = computed;
        }
        this.detail = level;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    @NotNull
    public final StorageManager getInfo() {
        return (StorageManager)this.source.getModule(StorageManager.class);
    }

    /**
     * Binds nothing at levels 0 and 1, the text at level 2, and the text followed by the server
     * name at level 3.
     */
    public void writeTo(@NotNull StatementBinder writer) {
        if(this.detail >= 2) {
            writer.setString(this.text);
        }

        if(this.detail >= 3) {
            writer.setString(this.getInfo().getServerName());
        }

    }

    public int computeLength() {
        return this.toString().length();
    }

    public char charAtIndex(int index) {
        return this.toString().charAt(index);
    }

    @Override
    @NotNull
    public CharSequence subSequence(int startIndex, int endIndex) {
        return this.toString().subSequence(startIndex, endIndex);
    }

    @Override
    @NotNull
    public String toString() {
        // The constructor only yields levels 0 to 3, so each level maps to one of table strings 2
        // to 5.
        switch(this.detail) {
            case 0:
                return stringTable[2];
            case 1:
                return stringTable[3];
            case 2:
                return stringTable[4];
            case 3:
                return stringTable[5];
            default:
                throw new UnreachableAssertionError();
        }
    }

    @Override
    public final int length() {
        return this.computeLength();
    }

    @Override
    public final char charAt(int index) {
        return this.charAtIndex(index);
    }
}
