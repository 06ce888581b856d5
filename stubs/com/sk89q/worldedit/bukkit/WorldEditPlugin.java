/* Stand-in for WorldEdit, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package com.sk89q.worldedit.bukkit;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldedit.bukkit.selections.CuboidSelection;

/** Keeps each player's selection. */
public class WorldEditPlugin extends JavaPlugin {
    private final HashMap<Player, CuboidSelection> selections = new HashMap<Player, CuboidSelection>();

    /** The player's selection, or null. */
    public CuboidSelection getSelection(Player player) {
        return selections.get(player);
    }

    public void setSelection(Player player, CuboidSelection selection) {
        selections.put(player, selection);
    }
}
