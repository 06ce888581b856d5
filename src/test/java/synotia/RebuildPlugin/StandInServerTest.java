package synotia.RebuildPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/**
 * Starts the stand-in server with the plug-in on an empty plugins folder, and types lines into it
 * as a user would, giving back what they printed.
 */
public abstract class StandInServerTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    protected StandInServer standIn;

    @Before
    public void start() throws Exception {
        File[] files = new File("plugins/RebuildPlugin").listFiles();
        if (files != null)
            for (File file : files)
                file.delete();
        // A server's JVM starts with no languages known
        Msg.langue.clear();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        standIn = new StandInServer();
    }

    @After
    public void stop() {
        System.setOut(stdout);
    }

    protected String run(String... lines) {
        printed.reset();
        for (String line : lines)
            standIn.run(line);
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Arena a1 over a stone block at 0 0 0 and a dirt block with data 2 at 1 0 0. */
    protected String createArena() {
        return run("set 0 0 0 STONE", "set 1 0 0 DIRT 2", "select alice 0 0 0 1 0 0", "alice /rb create a1");
    }

    protected RebuildPlugin plugin() {
        return (RebuildPlugin) standIn.server.getPluginManager().getPlugin("RebuildPlugin");
    }
}
