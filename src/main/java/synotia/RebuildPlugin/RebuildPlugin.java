/*
 * Runs a Bukkit plugin that keeps a shared list of rebuild arenas, hooks game events to three
 * listeners, sends /rb subcommands to CommandExecutor, and stores arenas and per-player languages
 * as text files under plugins/RebuildPlugin. On enable it sets the static server and
 * configuration, writes default settings if the configuration is empty, registers the listeners,
 * looks up WorldEdit and then loads saved data. On disable it saves everything back, but only if
 * WorldEdit was found. Each listener gets this instance when it is built and reads the same Arenas
 * list that the commands change. save.save lists arena names one per line, players.save alternates
 * a player name with a language, and each arena has its own name.save that Arena writes and reads.
 */
package synotia.RebuildPlugin;

import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

/**
 * RebuildPlugin.java
 * 
 * Main file
 * 
 */
public class RebuildPlugin extends JavaPlugin {

    // used in console outputs messages
    public static final Logger log = Logger.getLogger("Minecraft");

    /**
     * Static, so the listeners read settings such as noDrop and infinitPlace through the class;
     * onEnable sets it before any event is registered.
     */
    public static Configuration config;

    // Instance WorldEdit
    public WorldEditPlugin WorldEdit;

    /**
     * Shared by reference with the listeners and CommandExecutor; LoadAll clears and refills this
     * same list, so every holder sees a reload.
     */
    public final ArrayList<Arena> Arenas = new ArrayList<Arena>();

    /**
     * Server handle, set again in onEnable, onDisable, Save and LoadAll; the player listener uses
     * it to match names from players.save to online players.
     */
    public static Server serve;

    /**
     * Each listener constructor stores this plugin in a static field of its class, so building
     * them here makes the plugin reachable from their handlers.
     */
    private RebuildPluginPlayerListener playerListener = new RebuildPluginPlayerListener(
            this);

    private RebuildPluginBlockListener blockListener = new RebuildPluginBlockListener(
            this);

    private RebuildPluginEntityListener entityListener = new RebuildPluginEntityListener(
            this);

    public static LocalSession s;

    @Override
    public void onEnable() {
        // Must be set before the plugin manager is fetched through it below.
        RebuildPlugin.serve = getServer();
        // Get the configuration file
        RebuildPlugin.config = getConfiguration();
        // Load the configuration file
        setConfig();

        // Registering events
        PluginManager pm = RebuildPlugin.serve.getPluginManager();
        // Interacts end arena visualizations and trigger rebuild signs; joins reload the saved
        // languages.
        pm.registerEvent(Event.Type.PLAYER_INTERACT, this.playerListener,
                Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_JOIN, this.playerListener,
                Event.Priority.Normal, this);
        // Redstone, sign edits and block placement go to the block listener, and item spawns go to
        // the entity listener.
        pm.registerEvent(Event.Type.REDSTONE_CHANGE, this.blockListener,
                Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.SIGN_CHANGE, this.blockListener,
                Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.BLOCK_PLACE, this.blockListener,
                Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.ITEM_SPAWN, this.entityListener,
                Event.Priority.Normal, this);
        RebuildPlugin.log.info("[RebuildPlugin] RebuildPlugin activé.");

        // Find WorldEdit
        setupWorldEdit();

        // Loading save
        LoadAll();
    }

    @Override
    public void onDisable() {
        RebuildPlugin.serve = getServer();
        RebuildPlugin.log.info("[RebuildPlugin] RebuildPlugin désactivé.");
        // Saving save; without WorldEdit nothing was loaded, so nothing is saved over the files
        if (this.WorldEdit != null)
            Save(null);
    }

    /**
     * An existing file with at least one key is left as it is, so any missing key falls back to
     * the default given at each getBoolean call.
     */
    private void setConfig() {
        RebuildPlugin.config.load();

        if (RebuildPlugin.config.getAll().size() < 1) {
            // Defaults are written only when the file has no keys at all, and are then saved so
            // the file exists for editing.
            RebuildPlugin.config.setProperty("noDrop", true);
            RebuildPlugin.config.setProperty("infinitPlace", true);
            RebuildPlugin.config.setProperty("rebuildWhenRemove", true);
            RebuildPlugin.config.save();
        }
    }

    private void setupWorldEdit() {
        Plugin we = getServer().getPluginManager().getPlugin("WorldEdit");

        // Without WorldEdit the plugin disables itself and the field stays null, which onDisable
        // checks before saving.
        if (we == null) {
            RebuildPlugin.log
                    .warning("You can't use RebuildPlugin without WorldEdit!");
            setEnabled(false);
            this.WorldEdit = null;
        } else {
            this.WorldEdit = ((WorldEditPlugin) we);
        }
    }

    /**
     * Console senders get false; for players every command is logged, and a missing second
     * argument, an unknown subcommand or another label shows help.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd,
            String commandLabel, String[] args) {
        if (!(sender instanceof Player))
            return false;
        Player player = (Player) sender;
        // Builds the logged argument text with a leading space per argument; for example, args
        // {"create","x"} gives " create x", logged as "/rb create x".
        String s = "";
        for (int i = 0; i < args.length; i++)
            s += " " + args[i];
        RebuildPlugin.log.info("[RebuildPlugin] " + player.getName() + ": /"
                + cmd.getName() + s);
        // Compares the label that was typed, and the subcommand names are matched without regard
        // to case.
        if (commandLabel.equalsIgnoreCase("rb")) {

            if (args.length < 1)
                return false;

            // /rb help
            if (args[0].compareToIgnoreCase("help") == 0)
                return CommandExecutor.Help(player);

            // /rb list
            else if (args[0].compareToIgnoreCase("list") == 0)
                return CommandExecutor.List(player, this.Arenas);

            // /rb create
            else if (args[0].compareToIgnoreCase("create") == 0) {

                if (args.length < 2)
                    return CommandExecutor.Help(player);

                return CommandExecutor.Create(player, this.Arenas, this.WorldEdit,
                        args[1]);
            }

            // /rb remove
            else if (args[0].compareToIgnoreCase("remove") == 0) {

                if (args.length < 2)
                    return CommandExecutor.Help(player);

                return CommandExecutor.Remove(player, this.Arenas, args[1], this);
            }

            // /rb rebuild
            else if (args[0].compareToIgnoreCase("rebuild") == 0) {

                if (args.length < 2)
                    return CommandExecutor.Help(player);

                return CommandExecutor.Rebuild(player, this.Arenas, args[1]);
            }

            // /rb addto
            else if (args[0].compareToIgnoreCase("addto") == 0) {

                if (args.length < 2)
                    return CommandExecutor.Help(player);

                return CommandExecutor.AddTo(player, this.Arenas, this.WorldEdit,
                        args[1]);
            }

            // /rb subto
            else if (args[0].compareToIgnoreCase("subto") == 0) {

                if (args.length < 2)
                    return CommandExecutor.Help(player);

                return CommandExecutor.SubTo(player, this.Arenas, this.WorldEdit,
                        args[1]);
            }

            // /rb save
            else if (args[0].compareToIgnoreCase("save") == 0) {

                // With no name, null makes Save write every arena; with a name, only that arena is
                // written.
                if (args.length < 2)
                    return CommandExecutor.Save(player, null, this);
                else
                    return CommandExecutor.Save(player, args[1], this);
            }

            // /rb load
            else if (args[0].compareToIgnoreCase("load") == 0)
                return CommandExecutor.Load(player, this);

            // /rb langue
            else if (args[0].compareToIgnoreCase("langue") == 0) {

                if (args.length < 2)
                    return CommandExecutor.Help(player);

                // Names must exactly match, case included, since Langue.valueOf throws on any
                // other text.
                if (args[1].compareTo("English") == 0
                        || args[1].compareTo("Francais") == 0)
                    return CommandExecutor.ChangeLangue(player,
                            Langue.valueOf(args[1]));
                else
                    return CommandExecutor.Help(player);
            }

            // /rb visualize
            else if (args[0].compareToIgnoreCase("visualize") == 0) {

                if (args.length < 2)
                    return CommandExecutor.Help(player);

                return CommandExecutor.Visualize(player, this.Arenas, args[1]);
            }
        }
        return CommandExecutor.Help(player);
    }

    // to save a rebuild area
    // save all if name = null or the selected one
    public int Save(String args) {
        // Rewrites players.save and save.save in full on every call, even when one arena is named,
        // and then writes the arena files. It returns -1 if any write failed, 1 if a name was
        // given but no arena matched, and otherwise 0; an error takes precedence over a missing
        // match.
        RebuildPlugin.serve = getServer();

        boolean error = false;
        // A relative path, resolved against the server's working directory, like every other path
        // here.
        File dirs = new File("plugins/RebuildPlugin");
        if (!dirs.exists())
            dirs.mkdirs();

        // Saving players' languages
        try {
            File file = new File("plugins/RebuildPlugin/players.save");
            file.createNewFile();

            // false truncates the file, so players no longer in Msg.langue disappear from it.
            FileWriter fw = new FileWriter(file, false);
            BufferedWriter bw = new BufferedWriter(fw);
            try {
                // Writes two lines per player, the name and then the language constant name;
                // LoadAll and the join listener read them back in pairs in this order.
                for (Player p : Msg.langue.keySet()) {
                    bw.write(p.getName());
                    bw.newLine();
                    bw.write(Msg.langue.get(p).toString());
                    bw.newLine();
                }
            } finally {
                // Closing the buffered writer flushes it before the underlying writer is closed.
                bw.close();
                fw.close();
            }
        } catch (Exception e) {
            RebuildPlugin.log.warning("[RebuildPlugin] Erreur: " + e.toString());
            error = true;
        }

        try {
            File file = new File("plugins/RebuildPlugin/save.save");
            file.createNewFile();

            FileWriter fw = new FileWriter(file, false);
            BufferedWriter bw = new BufferedWriter(fw);
            try {
                // Lists every arena whatever the selection, so LoadAll knows which name.save files
                // to open.
                for (Arena ar : this.Arenas) {
                    bw.write(ar.getName());
                    bw.newLine();
                }
            } finally {
                bw.close();
                fw.close();
            }
        } catch (Exception e) {
            RebuildPlugin.log.warning("[RebuildPlugin] Erreur: " + e.toString());
            error = true;
        }

        boolean saved = false;
        for (Arena ar : this.Arenas) {

            // If save selected
            if (args != null)
                if (ar.getName().compareTo(args) != 0) // If arena isn't the
                    // same
                    continue; // Don't save it

            saved = true;
            // Save
            try {
                File file = new File("plugins/RebuildPlugin/" + ar.getName()
                        + ".save");
                // A name whose path resolves outside the plugin folder is counted as an error, and
                // the remaining arenas are still saved.
                if (!isInPluginDir(file))
                    throw new IOException("Invalid arena name: " + ar.getName());
                if (!file.exists())
                    file.createNewFile();

                FileWriter fw = new FileWriter(file, false);
                BufferedWriter bw = new BufferedWriter(fw);
                try {
                    ar.write(bw);
                } finally {
                    bw.close();
                    fw.close();
                }
            } catch (Exception e) {
                RebuildPlugin.log.warning("[RebuildPlugin] Erreur: " + e.toString());
                error = true;
            }
        }
        if (saved)
            RebuildPlugin.log.info("[RebuildPlugin] Saved data.");

        if (error)
            return -1;
        else if (!saved && args != null)
            return 1;
        return 0;
    }

    // all save are load (auto for start of plugin)
    // return false if there are error
    public boolean LoadAll() {
        // Reads languages, then the arena list, then each arena file; a failed step is logged and
        // marks the result false, but later steps still run.
        RebuildPlugin.serve = getServer();

        boolean error = false;
        File dirs = new File("plugins/RebuildPlugin");
        if (!dirs.exists())
            dirs.mkdirs();

        // Loading players' languages
        try {
            File file = new File("plugins/RebuildPlugin/players.save");
            if (!file.exists())
                file.createNewFile();

            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            try {
                String s;
                String d;
                // Lines are read in pairs; a trailing name with no language line ends the loop.
                while ((s = br.readLine()) != null)
                    if ((d = br.readLine()) != null) {
                        // Only online players are restored, so the languages of offline players
                        // stay out of Msg.langue, and the next Save drops them from the file.
                        if (RebuildPlugin.serve.getPlayer(s) != null)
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
            error = true;
        }

        ArrayList<String> listArena = new ArrayList<String>();
        // Recover the list of arena
        try {
            File file = new File("plugins/RebuildPlugin/save.save");
            if (!file.exists())
                file.createNewFile();

            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            try {
                String s;
                while ((s = br.readLine()) != null)
                    listArena.add(s);
            } finally {
                br.close();
                fr.close();
            }
        } catch (Exception e) {
            RebuildPlugin.log.warning("[RebuildPlugin] Erreur: " + e.toString());
            error = true;
        }

        // Cleared after the list is read, so a failed read of save.save leaves no arenas loaded.
        // Views of the dropped arenas are ended first.
        for (Arena ar : this.Arenas)
            ar.dropOutline();
        this.Arenas.clear();

        // Load arenas
        for (String arenaName : listArena) {
            try {
                File file = new File("plugins/RebuildPlugin/" + arenaName
                        + ".save");
                // A name from save.save that resolves outside the plugin folder is rejected, so
                // that arena is skipped and marks an error.
                if (!isInPluginDir(file))
                    throw new IOException("Invalid arena name: " + arenaName);
                // A missing arena file is created empty before its reader is handed to the Arena
                // constructor.
                if (!file.exists())
                    file.createNewFile();

                FileReader fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                try {
                    // Only arenas whose construction completes are added; a failing one is logged
                    // and the loop goes on to the next name.
                    this.Arenas.add(new Arena(br));
                } finally {
                    br.close();
                    fr.close();
                }
            } catch (Exception e) {
                RebuildPlugin.log.warning("[RebuildPlugin] Erreur: " + e.toString());
                error = true;
            }
        }
        // Logs the set of players that currently have a language entry.
        RebuildPlugin.log.info(Msg.langue.keySet().toString());
        if (!error)
            RebuildPlugin.log.info("[RebuildPlugin] Loaded data.");
        else
            return false;
        return true;
    }

    // Remove a file
    public boolean RemoveFile(String args) {
        // The argument is taken as a file name relative to the plugin folder.
        File file = new File("plugins/RebuildPlugin/" + args);
        if (isInPluginDir(file) && file.exists()) {
            // The result of delete is not checked, so true means only that the file was inside the
            // folder and existed.
            file.delete();
            return true;
        }
        return false;
    }

    // Check that a file lies inside the plugin folder
    private static boolean isInPluginDir(File file) {
        try {
            // Canonical paths resolve "." and ".." parts; for example,
            // "plugins/RebuildPlugin/../x.save" becomes "plugins/x.save", which is outside base.
            String base = new File("plugins/RebuildPlugin").getCanonicalPath();
            // Adding the separator keeps the folder itself and sibling names such as
            // "RebuildPluginX" from matching.
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            // If a canonical path cannot be computed, the file is treated as outside the folder.
            return false;
        }
    }

}
