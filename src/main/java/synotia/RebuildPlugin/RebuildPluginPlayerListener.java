package synotia.RebuildPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

/**
 * RebuildPluginPlayerListener.java
 * 
 * When a player interacts (ends a visualization of an arena) or right clicks a
 * sign of rebuild Check if there is a request of Rebuild.
 * 
 */
public class RebuildPluginPlayerListener extends PlayerListener {
	// Instance RebuildPlugin
	public static RebuildPlugin plugin;

	/**
	 * Stored statically; the handlers below read plugin.Arenas through it.
	 */
	public RebuildPluginPlayerListener(final RebuildPlugin instance) {
		RebuildPluginPlayerListener.plugin = instance;
	}

	// When player interact (left click, right click, use)
	@Override
	public void onPlayerInteract(PlayerInteractEvent event) {
		// for all arena
		for (Arena ar : plugin.Arenas)
			// if a visualization of arena is in progress
			if (ar.getVisualizePlayers().contains(event.getPlayer()))
				// finish this visu
				ar.finishVisualization(event.getPlayer());

		// if a player right click a block
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK)
			// if this block is a SIGN
			if (event.getClickedBlock().getType() == Material.SIGN_POST
					|| event.getClickedBlock().getType() == Material.WALL_SIGN) {
				// By this point any arena visualization for this player has ended, whatever was
				// clicked. The cast holds because the block is a sign. Only a title coloured by
				// onSignChange matches, and the event is cancelled so the click does nothing else.
				Sign s = (Sign) event.getClickedBlock().getState();
				// if the title of the SIGN is "[Rebuild]"
				if (s.getLine(0).equalsIgnoreCase(
						ChatColor.DARK_BLUE + "[Rebuild]")) {
					// Rebuild with the second line of the SIGN
					CommandExecutor.Rebuild(event.getPlayer(), plugin.Arenas,
							s.getLine(1));
					// cancel the interaction
					event.setCancelled(true);
				}
			}
	}

	// When a player join, load the languages
	@Override
	public void onPlayerJoin(PlayerJoinEvent event) {
		// The whole file is reread on each join, and entries are added for every online player.
		// Msg.langue is keyed by Player objects, and LoadAll only mapped players online at
		// startup. A bad line is only logged and stops the reading.
		File dirs = new File("plugins/RebuildPlugin");
		// if the directory is not found, create it
		if (!dirs.exists())
			dirs.mkdirs();

		try {
			File file = new File("plugins/RebuildPlugin/players.save");
			// if the file is not found, create it
			if (!file.exists())
				file.createNewFile();

			FileReader fr = new FileReader(file);
			BufferedReader br = new BufferedReader(fr);
			try {
				String s;
				String d;
				// while was not reach end
				while ((s = br.readLine()) != null)
					if ((d = br.readLine()) != null) {
						// if the player is online
						if (RebuildPlugin.serve.getPlayer(s) != null)
							// put his own language
							Msg.langue.put(RebuildPlugin.serve.getPlayer(s),
									Langue.valueOf(d));
					} else
						break;
			} finally {
				br.close();
				fr.close();
			}
		} catch (Exception e) {
			RebuildPlugin.log.warning("[RebuildPlugin] Erreur: " + e.toString());
		}
	}
}
