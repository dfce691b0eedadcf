package welsara.api;

/** Gives the player name to use for a given player name. */
public abstract class PlayerProvider {
    public abstract String provide(String playerName);
}
