/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.block.Block;

/** A world hands out one Block object per place, so Blocks at the same place are equal. */
public class World {
    private final String name;
    private final HashMap<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), place -> new Block());
    }
}
