package welsara;

public class TextTranslator {
    public static String translate(String text, Encoding encoding) {
        return Translators.forEncoding(encoding).translate(Component2.fromString(text));
    }

}
