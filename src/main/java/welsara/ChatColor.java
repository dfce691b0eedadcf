package welsara;

import com.google.common.base.Preconditions;

import java.awt.Color;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public final class ChatColor {
    public static final char sectionSign;
    public static final String EMPTY;

    public static final ChatColor BLACK;
    public static final ChatColor DARK_BLUE;
    public static final ChatColor DARK_GREEN;
    public static final ChatColor DARK_AQUA;
    public static final ChatColor DARK_RED;
    public static final ChatColor DARK_PURPLE;
    public static final ChatColor GOLD;
    public static final ChatColor GRAY;
    public static final ChatColor DARK_GRAY;
    public static final ChatColor BLUE;
    public static final ChatColor GREEN;
    public static final ChatColor AQUA;
    public static final ChatColor RED;
    public static final ChatColor LIGHT_PURPLE;
    public static final ChatColor YELLOW;
    public static final ChatColor WHITE;
    public static final ChatColor MAGIC;
    public static final ChatColor BOLD;
    public static final ChatColor STRIKETHROUGH;
    public static final ChatColor UNDERLINE;
    public static final ChatColor ITALIC;
    public static final ChatColor RESET;
    public static final Pattern colorPattern;
    private static final Map charLookup;
    private static final Map nameLookup;
    private static int nextIndex;
    private final String code;
    private final String name;
    private final int index;
    private final Color color;

    private ChatColor(char code, String name) {
        this(code, name, null);
    }

    private ChatColor(char code, String name, Color color) {
        this.name = name;
        this.code = (new String(new char[]{'\u00a7', code}));
        this.index = ((nextIndex++));
        this.color = color;

        charLookup.put(code, this);
        nameLookup.put(name.toUpperCase(Locale.ROOT), this);
    }

    private ChatColor(String name, String code, int color) {
        this.name = name;
        this.code = code;
        this.index = -1;
        this.color=(new Color(color));
    }

    public int hashCode() {
        return 53 * 7 + Objects.hashCode(this.code);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            ChatColor other = (ChatColor)obj;
            return Objects.equals(this.code, other.code);
        } else {
            return false;
        }
    }

    public String toString() {
        return this.code;
    }

    public static ChatColor fromChar(char code) {
        return (ChatColor) charLookup.get(code);
    }

    public static ChatColor fromString(String input) {
        Preconditions.checkArgument(input != null, ChatColor.messages[4]);
        if (input.length() == 7 && input.charAt(0) == '#') {
            int parsed;

            try {
                parsed = Integer.parseInt(input.substring(1), 16);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(ChatColor.messages[5] + input);
            }

            StringBuilder sb = new StringBuilder(ChatColor.messages[6]);

            for (char digit : input.substring(1).toCharArray()) {
                sb.append('\u00a7').append(digit);
            }

            return new ChatColor(input, sb.toString(), parsed);
        } else {
            ChatColor known = (ChatColor) nameLookup.get(input.toUpperCase(Locale.ROOT));
            if (known == null) {
                throw new IllegalArgumentException(ChatColor.messages[7] + input);
            } else {
                return known;
            }
        }
    }

    public String getName() {
        return this.name;
    }

    public Color getColor() {
        return this.color;
    }

    static {
        EMPTY = "";
        sectionSign = '\u00a7';
        initMessages();
        colorPattern = Pattern.compile(ChatColor.messages[12] + String.valueOf('\u00a7') + ChatColor.messages[13]);
        charLookup = new HashMap();
        nameLookup=(new HashMap());
        BLACK = new ChatColor('0', ChatColor.messages[14], new Color(0));
        DARK_BLUE = new ChatColor('1', ChatColor.messages[15], new Color(170));
        DARK_GREEN = new ChatColor('2', ChatColor.messages[16], new Color(43520));
        DARK_AQUA = new ChatColor('3', ChatColor.messages[17], new Color(43690));
        DARK_RED = new ChatColor('4', ChatColor.messages[18], new Color(11141120));
        DARK_PURPLE = new ChatColor('5', ChatColor.messages[19], new Color(11141290));
        GOLD = new ChatColor('6', ChatColor.messages[20], new Color(16755200));
        GRAY = new ChatColor('7', ChatColor.messages[21], new Color(11184810));
        DARK_GRAY = new ChatColor('8', ChatColor.messages[22], new Color(5592405));
        BLUE = new ChatColor('9', ChatColor.messages[23], new Color(5592575));
        GREEN = new ChatColor('a', ChatColor.messages[24], new Color(5635925));
        AQUA = new ChatColor('b', ChatColor.messages[25], new Color(5636095));
        RED = new ChatColor('c', ChatColor.messages[26], new Color(16733525));
        LIGHT_PURPLE = new ChatColor('d', ChatColor.messages[27], new Color(16733695));
        YELLOW = new ChatColor('e', ChatColor.messages[28], new Color(16777045));
        WHITE = new ChatColor('f', ChatColor.messages[29], new Color(16777215));
        MAGIC = new ChatColor('k', ChatColor.messages[30]);
        BOLD = new ChatColor('l', ChatColor.messages[31]);
        STRIKETHROUGH = new ChatColor('m', ChatColor.messages[32]);
        UNDERLINE = new ChatColor('n', ChatColor.messages[33]);
        ITALIC = new ChatColor('o', ChatColor.messages[34]);
        RESET = new ChatColor('r', ChatColor.messages[35]);
        nextIndex = 0;
    }

    private static String[] messages;

    private static final void initMessages() {
        messages = new String[] { StringDecoder.decode("", 417635676),
                StringDecoder.decode("", 614354936), StringDecoder.decode("", 1906782041),
                StringDecoder.decode("", 698745756),
                StringDecoder.decode("", -1454439318),
                StringDecoder.decode("", -657778511), StringDecoder.decode("", -362066179),
                StringDecoder.decode("", 1280754854),
                StringDecoder.decode("", 1541254339),
                StringDecoder.decode("", -851612816), StringDecoder.decode("", 1660697432),
                StringDecoder.decode("", 761147769), StringDecoder.decode("", -1535284241),
                StringDecoder.decode("", 2099904220),
                StringDecoder.decode("", 1242263387),
                StringDecoder.decode("", 89558193),
                StringDecoder.decode("", -261543182),
                StringDecoder.decode("", 1408926178),
                StringDecoder.decode("", -756366576),
                StringDecoder.decode("", 494269180),
                StringDecoder.decode("", -1748061469), StringDecoder.decode("", -188285985),
                StringDecoder.decode("", 687454657),
                StringDecoder.decode("", -126751385), StringDecoder.decode("", -417998383),
                StringDecoder.decode("", 1241056804), StringDecoder.decode("", -516645561),
                StringDecoder.decode("", 198551969),
                StringDecoder.decode("", -1572495933),
                StringDecoder.decode("", -519878131),
                StringDecoder.decode("", 2129910790),
                StringDecoder.decode("", 2144623512), StringDecoder.decode("", 212992041),
                StringDecoder.decode("", 592700409),
                StringDecoder.decode("", 2054645277),
                StringDecoder.decode("", 1825006127) };
    }
}
