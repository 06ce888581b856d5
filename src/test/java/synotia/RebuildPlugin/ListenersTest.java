/*
 * Fires events at the plug-in's listeners, mostly through typed lines and once through a
 * BlockRedstoneEvent built by hand, then checks the printed effects. Rebuild signs, placed blocks,
 * spawned items, joins and an enable without WorldEdit are covered.
 */
package synotia.RebuildPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.plugin.Plugin;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

/** The event jobs, with events fired through the stand-in server to the listeners the plug-in registered. */
public class ListenersTest extends StandInServerTest {

    @Test
    public void aRebuildSignTurnsDarkBlueOnlyWithThePermission() {
        // Only alice, once op, gets the title turned into §1[Rebuild], the dark blue code.
        assertTrue(run("op alice", "sign alice 5 0 0 [Rebuild] a1").contains("reads [§1[Rebuild], a1, , ]"));
        assertTrue(run("sign bob 6 0 0 [Rebuild] a1").contains("reads [[Rebuild], a1, , ]"));
    }

    @Test
    public void aPrecolouredTitleIsClearedAndItsWriterKilled() {
        // A title already carrying &1 is wiped and its writer, even an op, burns with food and
        // health at 0.
        assertEquals("bob burns for 9999 ticks\nbob food: 0\nbob health: 0\nsign at 6 0 0 reads [, a1, , ]\n",
                run("join bob", "op bob", "sign bob 6 0 0 &1[Rebuild] a1"));
    }

    @Test
    public void aRightClickedSignRebuildsTheArenaOnItsSecondLine() {
        createArena();
        run("op alice", "sign alice 5 0 0 [Rebuild] a1", "sign bob 6 0 0 [Rebuild] a1", "set 0 0 0 AIR");
        // bob's own plain sign does nothing; alice's blue one rebuilds a1, answers bob and cancels
        // the click.
        assertEquals("0 0 0 is AIR:0\n", run("click bob 6 0 0", "show 0 0 0"));
        assertEquals("bob <- §aThe arena a1 has been rebuilt.\nPLAYER_INTERACT cancelled\n", run("click bob 5 0 0"));
        assertEquals("0 0 0 is STONE:0\n", run("show 0 0 0"));
    }

    @Test
    public void redstonePowerOnARebuildSignRebuildsTheArena() {
        createArena();
        run("op alice", "sign alice 5 0 0 [Rebuild] a1", "set 0 0 0 AIR");
        // A current falling from 15 to 0 does not rebuild; the power line below does.
        standIn.fire(new BlockRedstoneEvent(standIn.server.getWorld("world").getBlockAt(5, 0, 0), 15, 0));
        assertEquals("0 0 0 is AIR:0\n", run("show 0 0 0"));
        assertEquals("0 0 0 is STONE:0\n", run("power 5 0 0", "show 0 0 0"));
    }

    @Test
    public void aBlockPlacedInsideAnArenaIsGivenBack() {
        createArena();
        // Inside a1 with infinitPlace on, the placed block is handed back; outside, or with it
        // off, nothing happens.
        assertEquals("bob gets 1 WOOD\n", run("place bob 0 0 0 WOOD"));
        assertEquals("", run("place bob 3 0 0 WOOD"));
        RebuildPlugin.config.setProperty("infinitPlace", false);
        assertEquals("", run("place bob 0 0 0 WOOD"));
    }

    @Test
    public void anItemSpawningInsideAnArenaIsCancelled() {
        createArena();
        // The same holds for spawned items and noDrop.
        assertEquals("ITEM_SPAWN cancelled\n", run("drop 1 0 0"));
        assertEquals("", run("drop 3 0 0"));
        RebuildPlugin.config.setProperty("noDrop", false);
        assertEquals("", run("drop 1 0 0"));
    }

    @Test
    public void aJoiningPlayerGetsTheStoredLanguage() throws Exception {
        Files.write(Paths.get("plugins/RebuildPlugin/players.save"), "bob\nFrancais\n".getBytes());
        assertTrue(run("join bob", "bob /rb list").contains("Arène déjà existante"));
    }

    @Test
    public void anEnableWithoutWorldEditLeavesThePluginDisabledAndTheSavesAsTheyWere() throws Exception {
        createArena();
        standIn.server.getPluginManager().disablePlugins();
        // This server lacks WorldEdit, so enabling fails and save.save must still list a1.
        Server server = new Server(new World("world"));
        Plugin plugin = server.getPluginManager().loadPlugin(new Yaml().load(getClass().getResourceAsStream("/plugin.yml")));
        server.getPluginManager().enablePlugin(plugin);
        assertFalse(plugin.isEnabled());
        assertEquals("[a1]", Files.readAllLines(Paths.get("plugins/RebuildPlugin/save.save")).toString());
    }

    @Test
    public void anAddToOrALoadGivesTheViewerTheRealBlocksBack() {
        createArena();
        run("alice /rb visualize a1", "set 2 0 0 SAND", "select bob 2 0 0 2 0 0");
        // bob's addto makes alice, who was visualizing, see the real dirt again; a load does the
        // same.
        assertTrue(run("bob /rb addto a1").contains("alice sees 1 0 0 as DIRT:2"));
        run("click alice 9 9 9");
        run("alice /rb visualize a1");
        assertTrue(run("alice /rb load").contains("alice sees 0 0 0 as STONE:0"));
    }
}
