/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
