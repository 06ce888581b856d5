/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit.event;

public abstract class Event {
    public enum Type {
        PLAYER_INTERACT, PLAYER_JOIN, REDSTONE_CHANGE, SIGN_CHANGE, BLOCK_PLACE, ITEM_SPAWN
    }

    public enum Priority {
        Normal
    }

    private final Type type;
    private boolean cancelled;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
