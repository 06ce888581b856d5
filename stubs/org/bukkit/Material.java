/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, SAND, WOOD, GLASS, SIGN_POST, WALL_SIGN
}
