package synotia.RebuildPlugin;

import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.ItemSpawnEvent;

/**
 * RebuildPluginEntityListener.java
 * 
 * When an item spawns
 * Check if it spawns in a rebuild arena
 * 
 */
public class RebuildPluginEntityListener extends EntityListener {

    public static RebuildPlugin plugin;

    public RebuildPluginEntityListener(final RebuildPlugin instance) {
        RebuildPluginEntityListener.plugin = instance;
    }

    /**
     * A missing noDrop key counts as true. An item is cancelled when the block it appears in
     * belongs to any arena.
     */
    @Override
    public void onItemSpawn(ItemSpawnEvent event) {
        // If noDrop, cancel items spawning inside a rebuild arena
        if (RebuildPlugin.config.getBoolean("noDrop", true))
            for (Arena ar : RebuildPluginEntityListener.plugin.Arenas)
                if (ar.getBlocSave().containsKey(
                        event.getLocation().getBlock()))
                    event.setCancelled(true);
    }
}
