/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final World world;
    private final HashMap<String, Player> players = new HashMap<String, Player>();
    private final PluginManager pluginManager = new PluginManager(this);

    public Server(World world) {
        this.world = world;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    /** The online player of that name, or null. */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The player comes online, then PLAYER_JOIN is fired. */
    public Player join(String name) {
        Player player = new Player(name);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Hands a command line (without its slash) to the enabled plug-in that declares it; false prints its usage. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        Command command = pluginManager.getCommand(words[0]);
        if (command == null || !command.getPlugin().isEnabled()) {
            sender.sendMessage("Unknown command: /" + words[0]);
            return false;
        }
        if (!command.getPlugin().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        return true;
    }
}
