/* Stand-in for WorldEdit, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;
import org.bukkit.World;

/** A box between two corners given in any order. */
public class CuboidSelection {
    private final Location minimum;
    private final Location maximum;

    public CuboidSelection(World world, Location corner1, Location corner2) {
        minimum = new Location(world, Math.min(corner1.getX(), corner2.getX()), Math.min(corner1.getY(), corner2.getY()),
                Math.min(corner1.getZ(), corner2.getZ()));
        maximum = new Location(world, Math.max(corner1.getX(), corner2.getX()), Math.max(corner1.getY(), corner2.getY()),
                Math.max(corner1.getZ(), corner2.getZ()));
    }

    public Location getMinimumPoint() {
        return minimum;
    }

    public Location getMaximumPoint() {
        return maximum;
    }
}
