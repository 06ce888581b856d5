/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
    public void onBlockRedstoneChange(BlockRedstoneEvent event) {
    }

    public void onSignChange(SignChangeEvent event) {
    }

    public void onBlockPlace(BlockPlaceEvent event) {
    }
}
