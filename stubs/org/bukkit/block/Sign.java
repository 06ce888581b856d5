/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit.block;

/** The lines stay with the sign's block. */
public class Sign extends BlockState {
    private final Block block;

    Sign(Block block) {
        this.block = block;
    }

    public String getLine(int index) {
        return block.lines[index];
    }

    public void setLine(int index, String line) {
        block.lines[index] = line;
    }
}
