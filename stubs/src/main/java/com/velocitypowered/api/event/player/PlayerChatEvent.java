// Stand-in for Velocity's PlayerChatEvent: a player sent a chat message; a listener may deny it.
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.proxy.Player;
import java.util.Objects;

public final class PlayerChatEvent {
    private final Player player;
    private final String message;
    private ChatResult result = ChatResult.allowed();

    public PlayerChatEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    public ChatResult getResult() {
        return result;
    }

    public void setResult(ChatResult result) {
        this.result = Objects.requireNonNull(result);
    }

    /** Whether the message goes on to the server. */
    public static final class ChatResult {
        private final boolean allowed;

        private ChatResult(boolean allowed) {
            this.allowed = allowed;
        }

        public boolean isAllowed() {
            return allowed;
        }

        public static ChatResult allowed() {
            return new ChatResult(true);
        }

        public static ChatResult denied() {
            return new ChatResult(false);
        }
    }
}
