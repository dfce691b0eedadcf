package welsara;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ChatVersion;
import net.md_5.bungee.chat.VersionedComponentSerializer;

public class TextTranslator {
    public static String translate(String text, ChatVersion encoding) {
        return VersionedComponentSerializer.forVersion(encoding).toString(TextComponent.fromLegacyText(text));
    }

}
