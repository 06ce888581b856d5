/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit.block;

import org.bukkit.Material;

/** One place of a world: a material (AIR until set), a data value, and the lines of a sign there. */
public class Block {
    private Material type = Material.AIR;
    private byte data;
    final String[] lines = { "", "", "", "" };

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }

    public BlockState getState() {
        return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : new BlockState();
    }
}
