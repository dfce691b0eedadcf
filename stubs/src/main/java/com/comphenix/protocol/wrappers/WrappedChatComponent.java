// Stand-in for com.comphenix.protocol.wrappers.WrappedChatComponent of ProtocolLib: a chat component,
// kept as its JSON text.
package com.comphenix.protocol.wrappers;

public class WrappedChatComponent {
    private final String json;

    private WrappedChatComponent(String json) {
        this.json = json;
    }

    public static WrappedChatComponent fromJson(String json) {
        return new WrappedChatComponent(json);
    }

    public String getJson() {
        return json;
    }
}
