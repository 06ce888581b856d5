/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit;

/** Prints as the game's colour code: the section sign, then the code character. */
public enum ChatColor {
    DARK_BLUE('1'), GRAY('7'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
