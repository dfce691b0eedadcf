/*
 * Parses text into chat components with the BungeeCord serializer for the given chat version.
 */
package welsara;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ChatVersion;
import net.md_5.bungee.chat.VersionedComponentSerializer;

public class ChatComponentParser {
    public static BaseComponent[] parseComponents(CharSequence input, ChatVersion version) {
        return VersionedComponentSerializer.forVersion(version).parse(input.toString());
    }
}
