/*
 * Stand-in server, not the game's server: it does the host's part for RebuildPlugin and no more.
 * It makes one world named "world", registers the WorldEdit stand-in, loads RebuildPlugin from its
 * plugin.yml and enables it, then carries out typed lines (see README.md) until "stop" or the end
 * of input, and disables the plug-in. What the plug-in does is printed.
 */
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.CuboidSelection;

public class StandInServer {
    public final Server server = new Server(new World("world"));
    private final World world = server.getWorld("world");
    private final PluginManager pluginManager = server.getPluginManager();
    private final CommandSender console = message -> System.out.println("console <- " + message);
    private final WorldEditPlugin worldEdit;

    public StandInServer() throws ReflectiveOperationException {
        worldEdit = (WorldEditPlugin) pluginManager.loadPlugin(Map.of("name", "WorldEdit", "main", WorldEditPlugin.class.getName()));
        pluginManager.enablePlugin(worldEdit);
        pluginManager.enablePlugin(pluginManager.loadPlugin(new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"))));
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        StandInServer standIn = new StandInServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop"))
            try {
                standIn.run(line);
            } catch (RuntimeException e) {
                // A plug-in's fault: the server reports it and goes on, as a server does
                e.printStackTrace();
            }
        standIn.pluginManager.disablePlugins();
    }

    /** Carries out one typed line; a bad verb or number prints one line saying so. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
            case "":
                break;
            case "join":
                player(w[1]);
                break;
            case "op":
                player(w[1]).setOp(true);
                break;
            case "select":
                worldEdit.setSelection(player(w[1]), new CuboidSelection(world, location(w, 2), location(w, 5)));
                break;
            case "set":
                Block set = location(w, 1).getBlock();
                set.setType(Material.valueOf(w[4]));
                set.setData(w.length > 5 ? Byte.parseByte(w[5]) : 0);
                break;
            case "show":
                Block shown = location(w, 1).getBlock();
                System.out.println(location(w, 1) + " is " + shown.getType() + ":" + shown.getData());
                break;
            case "place":
                Player placer = player(w[1]);
                Block placed = location(w, 2).getBlock();
                placer.setItemInHand(new ItemStack(Material.valueOf(w[5]), 1));
                placed.setType(Material.valueOf(w[5]));
                placed.setData((byte) 0);
                // Unlike the game's server, a cancelled place leaves the block set here; only the
                // cancellation is printed.
                fire(new BlockPlaceEvent(placed, placer));
                break;
            case "sign":
                Block post = location(w, 2).getBlock();
                post.setType(Material.SIGN_POST);
                SignChangeEvent change = new SignChangeEvent(post, player(w[1]),
                        new String[] { w[5], w.length > 6 ? w[6] : "", "", "" });
                fire(change);
                // The lines are copied whether or not a listener cancelled the change, whereas the
                // game's server leaves a cancelled sign's text unwritten.
                Sign sign = (Sign) post.getState();
                for (int i = 0; i < 4; i++)
                    sign.setLine(i, change.getLine(i));
                System.out.println("sign at " + location(w, 2) + " reads " + Arrays.toString(new String[] {
                        sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3) }));
                break;
            case "click":
                fire(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, location(w, 2).getBlock()));
                break;
            case "power":
                // Only the event is fired, always from 0 to 15; no block's power changes as it
                // would in the game.
                fire(new BlockRedstoneEvent(location(w, 1).getBlock(), 0, 15));
                break;
            case "drop":
                fire(new ItemSpawnEvent(location(w, 1)));
                break;
            default:
                if (w.length < 2 || !w[1].startsWith("/"))
                    throw new IllegalArgumentException("unknown verb " + w[0]);
                server.dispatchCommand(w[0].equals("console") ? console : player(w[0]),
                        line.substring(line.indexOf('/') + 1));
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Bad line (" + e.getMessage() + "): " + line);
        }
    }

    // The online player of that name, who joins first if not yet online
    private Player player(String name) {
        Player player = server.getPlayer(name);
        // Anyone named in a line comes online at once; the game's server has no such implicit
        // join.
        return player != null ? player : server.join(name);
    }

    private Location location(String[] w, int first) {
        return new Location(world, Integer.parseInt(w[first]), Integer.parseInt(w[first + 1]), Integer.parseInt(w[first + 2]));
    }

    // Fires the event to the listeners and says whether they cancelled it
    public void fire(Event event) {
        pluginManager.callEvent(event);
        if (event.isCancelled())
            System.out.println(event.getType() + " cancelled");
    }
}
