package synotia.RebuildPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.ItemStack;

/**
 * RebuildPluginBlockListener.java
 * 
 * When a block is redstoner or create/destroy a sign
 * Check if there is an error or a request of Rebuild
 * 
 */
public class RebuildPluginBlockListener extends BlockListener {

    public static RebuildPlugin plugin;

    /**
     * The handlers reach the plugin only through this static field, so the most recently
     * constructed listener decides which plugin is used.
     */
    public RebuildPluginBlockListener(final RebuildPlugin instance) {
        RebuildPluginBlockListener.plugin = instance;
    }

    public static Material bloc;
    public static Location loc;

    @Override
    public void onBlockRedstoneChange(BlockRedstoneEvent event) {
        Block checkBlock = event.getBlock();

        // Only changes that leave the sign powered trigger a rebuild; power being removed is
        // ignored.
        if ((checkBlock.getType() == Material.SIGN_POST || checkBlock.getType() == Material.WALL_SIGN)
                && event.getNewCurrent() > 0) {

            // The cast holds because the block type was just checked. Only a title coloured by
            // onSignChange matches. The player is null because no one caused the rebuild.
            Sign s = (Sign) event.getBlock().getState();

            // If a sign contain "[Rebuild]" at first line
            if (s.getLine(0).equalsIgnoreCase(ChatColor.DARK_BLUE + "[Rebuild]"))
                CommandExecutor.Rebuild(null, RebuildPluginBlockListener.plugin.Arenas,
                        s.getLine(1));

        }
    }

    @Override
    public void onSignChange(SignChangeEvent event) {

        // Sign written with a pre-coloured Rebuild title: clear it and kill the player
        if (event.getLine(0).equalsIgnoreCase("&1[Rebuild]")) {
            // This check runs first, so the line is already empty when the permission check below
            // looks at it.
            event.setLine(0, "");
            event.getPlayer().setFireTicks(9999);
            event.getPlayer().setFoodLevel(0);
            event.getPlayer().setHealth(0);
        }

        // If Sign is like a rebuild sign, write blue
        if (event.getLine(0).equalsIgnoreCase("[Rebuild]")
                && event.getPlayer().hasPermission("rebuildplugin.sign.create"))
            event.setLine(0, ChatColor.DARK_BLUE + "[Rebuild]");
    }

    /**
     * Cancelled placements give nothing back, and a missing infinitPlace key counts as true. The
     * refund is one item of the held type, without its data value.
     */
    @Override
    public void onBlockPlace(BlockPlaceEvent event) {
        // If the placement isn't cancelled and infinitPlace is enabled
        if (!event.isCancelled())
            if (RebuildPlugin.config.getBoolean("infinitPlace", true))
                // For all arenas
                for (Arena ar : RebuildPluginBlockListener.plugin.Arenas)
                    // If the block is in rebuild area
                    if (ar.getBlocSave().containsKey(event.getBlock())) {
                        // Give an item on place
                        event.getPlayer().getInventory()
                                .addItem(
                                        new ItemStack(event.getPlayer()
                                                .getItemInHand().getType(), 1));
                        // Stops at the first matching arena, so overlapping arenas still refund
                        // only one item.
                        break;
                    }
    }

}
