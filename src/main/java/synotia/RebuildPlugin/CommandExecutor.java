package synotia.RebuildPlugin;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.CuboidSelection;

import java.util.ArrayList;

import org.bukkit.entity.Player;

/**
 * CommandExecutor.java
 * 
 * Carries out each /rb subcommand and answers with the matching Msg text. Every method returns
 * true, so the server never prints the usage after it.
 * 
 */
public abstract class CommandExecutor {

    // Arenas are found by exact name, as RebuildPlugin.Save compares them
    private static Arena find(ArrayList<Arena> arenas, String name) {
        for (Arena ar : arenas)
            if (ar.getName().compareTo(name) == 0)
                return ar;
        return null;
    }

    // The player is null when a powered sign asks, and then nothing is sent
    private static boolean answer(Player player, String message) {
        if (player != null)
            player.sendMessage(message);
        return true;
    }

    public static boolean Help(Player player) {
        player.sendMessage(Msg.rbListHelp(player));
        player.sendMessage(Msg.rbCreateHelp(player));
        player.sendMessage(Msg.rbRemoveHelp(player));
        player.sendMessage(Msg.rbRebuildHelp(player));
        player.sendMessage(Msg.rbAddToHelp(player));
        player.sendMessage(Msg.rbSubToHelp(player));
        player.sendMessage(Msg.rbSaveHelp(player));
        player.sendMessage(Msg.rbLoadHelp(player));
        player.sendMessage(Msg.rbChangeLangueHelp(player));
        player.sendMessage(Msg.rbVisualizeHelp(player));
        return true;
    }

    public static boolean List(Player player, ArrayList<Arena> arenas) {
        return answer(player, Msg.rbListAnswer(player, arenas));
    }

    public static boolean Create(Player player, ArrayList<Arena> arenas,
            WorldEditPlugin worldEdit, String name) {
        CuboidSelection select = worldEdit.getSelection(player);
        if (select == null)
            return answer(player, Msg.rbSelectNull(player));
        if (find(arenas, name) != null)
            return answer(player, Msg.rbAlreadyExist(player));
        arenas.add(new Arena(name, select));
        return answer(player, Msg.rbCreateAnswer(player, name));
    }

    public static boolean Remove(Player player, ArrayList<Arena> arenas,
            String name, RebuildPlugin plugin) {
        Arena ar = find(arenas, name);
        if (ar == null)
            return answer(player, Msg.rbNoExist(player, name));
        // A missing rebuildWhenRemove key counts as true; the rebuild itself answers nobody
        if (RebuildPlugin.config.getBoolean("rebuildWhenRemove", true))
            Rebuild(null, arenas, name);
        arenas.remove(ar);
        plugin.RemoveFile(name + ".save");
        return answer(player, Msg.rbRemoveAnswer(player, name));
    }

    // Sets every saved block back to its saved type and data
    public static boolean Rebuild(Player player, ArrayList<Arena> arenas,
            String name) {
        Arena ar = find(arenas, name);
        if (ar == null)
            return answer(player, Msg.rbNoExist(player, name));
        for (BlockInfo bi : ar.getBlocSave().values()) {
            bi.getLocation().getBlock().setType(bi.getType());
            bi.getLocation().getBlock().setData(bi.getData());
        }
        return answer(player, Msg.rbRebuildAnswer(player, name));
    }

    // The arena that addto and subto change, or null once the player is told that the selection
    // or the arena is missing
    private static Arena selectedArena(Player player, ArrayList<Arena> arenas,
            WorldEditPlugin worldEdit, String name) {
        if (worldEdit.getSelection(player) == null) {
            answer(player, Msg.rbSelectNull(player));
            return null;
        }
        Arena ar = find(arenas, name);
        if (ar == null)
            answer(player, Msg.rbNoExist(player, name));
        return ar;
    }

    public static boolean AddTo(Player player, ArrayList<Arena> arenas,
            WorldEditPlugin worldEdit, String name) {
        Arena ar = selectedArena(player, arenas, worldEdit, name);
        if (ar != null)
            answer(player, Msg.rbAddToAnswer(player, name, ar.add(worldEdit.getSelection(player))));
        return true;
    }

    public static boolean SubTo(Player player, ArrayList<Arena> arenas,
            WorldEditPlugin worldEdit, String name) {
        Arena ar = selectedArena(player, arenas, worldEdit, name);
        if (ar != null)
            answer(player, Msg.rbSubToAnswer(player, name, ar.sub(worldEdit.getSelection(player))));
        return true;
    }

    // A null name saves every arena
    public static boolean Save(Player player, String name, RebuildPlugin plugin) {
        switch (plugin.Save(name)) {
        case 0:
            return answer(player, Msg.rbSaveAnswer(player, name));
        case 1:
            return answer(player, Msg.rbNoExist(player, name));
        default:
            return answer(player, Msg.rbError(player));
        }
    }

    public static boolean Load(Player player, RebuildPlugin plugin) {
        return answer(player, plugin.LoadAll() ? Msg.rbLoadAnswer(player) : Msg.rbError(player));
    }

    // The answer already comes in the new language
    public static boolean ChangeLangue(Player player, Langue langue) {
        Msg.langue.put(player, langue);
        return answer(player, Msg.rbChangeLangueAnswer(player));
    }

    public static boolean Visualize(Player player, ArrayList<Arena> arenas,
            String name) {
        Arena ar = find(arenas, name);
        if (ar == null)
            return answer(player, Msg.rbNoExist(player, name));
        answer(player, Msg.rbVisualizeAnswer(player));
        return ar.visualize(player);
    }
}
