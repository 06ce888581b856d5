/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

/** Loads, enables and disables plug-ins, and hands events to the listeners they registered. */
public class PluginManager {
    private final Server server;
    private final LinkedHashMap<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final HashMap<String, Command> commands = new HashMap<String, Command>();
    private final HashMap<Event.Type, LinkedHashMap<Listener, Plugin>> listeners = new HashMap<Event.Type, LinkedHashMap<Listener, Plugin>>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /** Makes the plug-in that a plugin.yml describes (name, main, commands) and registers it. */
    @SuppressWarnings("unchecked")
    public Plugin loadPlugin(Map<String, Object> description) throws ReflectiveOperationException {
        String name = (String) description.get("name");
        // Takes the parsed plugin.yml map rather than a jar file as Bukkit does, so the main class
        // must already be on the classpath.
        Plugin plugin = (Plugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.initialize(server, name);
        plugins.put(name, plugin);
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null)
            for (Map.Entry<String, Map<String, Object>> command : declared.entrySet())
                commands.put(command.getKey(), new Command(command.getKey(), (String) command.getValue().get("usage"), plugin));
        return plugin;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Command getCommand(String label) {
        return commands.get(label);
    }

    public void enablePlugin(Plugin plugin) {
        plugin.setEnabled(true);
    }

    public void disablePlugins() {
        for (Plugin plugin : plugins.values())
            plugin.setEnabled(false);
    }

    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        // The priority argument is ignored, so listeners run in the order they were registered,
        // whereas Bukkit orders them by priority.
        listeners.computeIfAbsent(type, t -> new LinkedHashMap<Listener, Plugin>()).put(listener, plugin);
    }

    /** Only listeners of enabled plug-ins get the event. */
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Plugin> registered : listeners.getOrDefault(event.getType(), new LinkedHashMap<Listener, Plugin>()).entrySet()) {
            if (!registered.getValue().isEnabled())
                continue;
            Listener listener = registered.getKey();
            // Only these six event types reach a listener; Bukkit hands every registered type to
            // its listeners.
            switch (event.getType()) {
            case PLAYER_INTERACT:
                ((PlayerListener) listener).onPlayerInteract((PlayerInteractEvent) event);
                break;
            case PLAYER_JOIN:
                ((PlayerListener) listener).onPlayerJoin((PlayerJoinEvent) event);
                break;
            case REDSTONE_CHANGE:
                ((BlockListener) listener).onBlockRedstoneChange((BlockRedstoneEvent) event);
                break;
            case SIGN_CHANGE:
                ((BlockListener) listener).onSignChange((SignChangeEvent) event);
                break;
            case BLOCK_PLACE:
                ((BlockListener) listener).onBlockPlace((BlockPlaceEvent) event);
                break;
            case ITEM_SPAWN:
                ((EntityListener) listener).onItemSpawn((ItemSpawnEvent) event);
                break;
            }
        }
    }
}
