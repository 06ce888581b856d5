/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.event.Event;

public class ItemSpawnEvent extends Event {
    private final Location location;

    public ItemSpawnEvent(Location location) {
        super(Type.ITEM_SPAWN);
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
