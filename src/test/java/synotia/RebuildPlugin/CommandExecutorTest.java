package synotia.RebuildPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import standin.StandInServer;

/** Each /rb subcommand as a player types it into the stand-in server. */
public class CommandExecutorTest extends StandInServerTest {

    @Test
    public void helpSendsEveryHelpLine() {
        // Help sends ten messages, one per subcommand, so the output has ten lines.
        String out = run("alice /rb help");
        assertEquals(10, out.split("\n").length);
        assertTrue(out.contains("/rb visualize <name>"));
    }

    @Test
    public void listNamesTheArenas() {
        createArena();
        // a2 reuses the selection alice made for a1, so the list gives both names after the gray
        // code §7.
        run("alice /rb create a2");
        assertTrue(run("alice /rb list").contains("Existing arenas: §7a1, a2"));
    }

    @Test
    public void createSavesEveryBlockOfTheSelection() {
        // The box from 0 0 0 to 1 1 1 spans 2 × 2 × 2 places, so eight blocks are saved, though
        // all are still AIR.
        assertTrue(run("select alice 0 0 0 1 1 1", "alice /rb create a1").contains("The arena a1 has been created."));
        assertEquals(8, plugin().Arenas.get(0).getBlocSave().size());
    }

    @Test
    public void rebuildPutsBackTypeAndData() {
        createArena();
        // Both type and data change here: 1 0 0 stays DIRT but with data 5, and the rebuild must
        // bring back 2.
        assertTrue(run("set 0 0 0 AIR", "set 1 0 0 DIRT 5", "alice /rb rebuild a1").contains("The arena a1 has been rebuilt."));
        assertEquals("0 0 0 is STONE:0\n1 0 0 is DIRT:2\n", run("show 0 0 0", "show 1 0 0"));
    }

    @Test
    public void removeRebuildsThenForgetsTheArenaAndItsFile() {
        createArena();
        // Saving first makes a1.save exist, so the last check proves remove deleted it.
        run("alice /rb save", "set 0 0 0 AIR");
        assertTrue(run("alice /rb remove a1").contains("The arena a1 has been removed."));
        assertEquals("0 0 0 is STONE:0\n", run("show 0 0 0"));
        assertTrue(plugin().Arenas.isEmpty());
        assertFalse(new File("plugins/RebuildPlugin/a1.save").exists());
    }

    @Test
    public void removeWithoutRebuildWhenRemoveLeavesTheBlocks() {
        createArena();
        RebuildPlugin.config.setProperty("rebuildWhenRemove", false);
        // With rebuildWhenRemove off the rebuild is skipped, so the AIR set just before stays.
        run("set 0 0 0 AIR", "alice /rb remove a1");
        assertEquals("0 0 0 is AIR:0\n", run("show 0 0 0"));
    }

    @Test
    public void addToSavesTheNewBlocks() {
        createArena();
        // Of the three selected blocks only 2 0 0 lies outside a1, matching the count 1 in the
        // answer.
        assertTrue(run("set 2 0 0 SAND", "select alice 0 0 0 2 0 0", "alice /rb addto a1").contains(" 1 The selection has been added"));
        run("set 2 0 0 AIR", "alice /rb rebuild a1");
        assertEquals("2 0 0 is SAND:0\n", run("show 2 0 0"));
    }

    @Test
    public void subToForgetsTheBlocks() {
        createArena();
        // The selection meets a1 only at 1 0 0, so one block is subtracted and the rebuild leaves
        // it AIR.
        assertTrue(run("select alice 1 0 0 5 0 0", "alice /rb subto a1").contains(" 1 The selection has been subtracted"));
        run("set 1 0 0 AIR", "alice /rb rebuild a1");
        assertEquals("1 0 0 is AIR:0\n", run("show 1 0 0"));
    }

    @Test
    public void saveWritesTheArenaFiles() throws Exception {
        createArena();
        assertTrue(run("alice /rb save a1").contains("Saving of a1 success !"));
        assertEquals("a1", Files.readAllLines(Paths.get("plugins/RebuildPlugin/save.save")).get(0));
        assertEquals("a1", Files.readAllLines(Paths.get("plugins/RebuildPlugin/a1.save")).get(0));
    }

    @Test
    public void loadGoesBackToTheSavedArenas() {
        createArena();
        // a2 is created and 0 0 0 cleared after the save, so load must drop a2, leaving a1 last in
        // the list, and still know the stone.
        run("alice /rb save", "alice /rb create a2", "set 0 0 0 AIR");
        assertTrue(run("alice /rb load").contains("Loading successful!"));
        assertTrue(run("alice /rb list").endsWith("§7a1\n"));
        run("alice /rb rebuild a1");
        assertEquals("0 0 0 is STONE:0\n", run("show 0 0 0"));
    }

    @Test
    public void langueChangesThePlayersAnswers() {
        // Only bob switches; alice stays in English, since Msg.langue holds one language per
        // player.
        assertTrue(run("bob /rb langue Francais").contains("Langue changée."));
        assertTrue(run("bob /rb list").contains("Arène déjà existante"));
        assertTrue(run("alice /rb list").contains("Existing arenas"));
    }

    @Test
    public void visualizeShowsTheOutlineToThatPlayerOnly() {
        createArena();
        String out = run("alice /rb visualize a1");
        assertTrue(out.contains("alice sees 0 0 0 as GLASS:0"));
        assertTrue(out.contains("alice sees 1 0 0 as GLASS:2"));
        // Visualize only changes what alice sees; the world keeps its stone.
        assertEquals("0 0 0 is STONE:0\n", run("show 0 0 0"));
        assertTrue(run("click alice 9 9 9").contains("alice sees 0 0 0 as STONE:0"));
    }

    @Test
    public void aStopAndAStartKeepTheArenasAndLanguages() throws Exception {
        createArena();
        run("alice /rb langue Francais");
        standIn.server.getPluginManager().disablePlugins();
        // The new server reads the same plugins folder, which start() cleared only before the
        // test, so a1 and alice's French must come back from it.
        standIn = new StandInServer();
        run("set 1 0 0 AIR");
        assertTrue(run("alice /rb rebuild a1").contains("L'arène a1 a bien été reconstruite."));
        assertEquals("1 0 0 is DIRT:2\n", run("show 1 0 0"));
    }

    @Test
    public void commandsAnswerWhatIsWrong() {
        assertTrue(run("alice /rb create a1").contains("Please select an area."));
        assertTrue(run("alice /rb addto a1").contains("Please select an area."));
        createArena();
        assertTrue(run("alice /rb create a1").contains("An arena with the same name already exists."));
        for (String command : new String[] { "rebuild", "remove", "addto", "subto", "save", "visualize" })
            assertTrue(command, run("alice /rb " + command + " a9").contains("The arena a9 doesn't exist."));
        // An arena named ../x makes saving all arenas fail, answered through Save's default case.
        assertTrue(run("alice /rb create ../x", "alice /rb save").contains("An error occurred!"));
    }

    @Test
    public void badCommandLinesGetTheHelpOrTheUsage() {
        for (String line : new String[] { "alice /rb create", "alice /rb rebuild", "alice /rb langue German", "alice /rb foo" })
            assertTrue(line, run(line).contains("/rb visualize <name>"));
        // A bare /rb, and a command from the console, get only the one line /rb help.
        assertEquals("alice <- /rb help\n", run("alice /rb"));
        assertEquals("console <- /rb help\n", run("console /rb list"));
    }
}
