/*
 * Records the block type and data at every position of a WorldEdit cuboid selection under a name,
 * and lets later selections be merged in or cut out. blocSave is the shared state: a key's
 * presence means the position belongs to the arena, and the add, sub and outline code all test
 * membership that way. write puts the name on one line, then each BlockInfo's own output; read
 * parses the same layout back. A glass outline of the surface is built lazily into visualizeBlocks
 * and shown to players through fake block changes. add and sub restore every viewer and discard
 * that cache whenever membership changes, and read resets it.
 */
package synotia.RebuildPlugin;

import com.sk89q.worldedit.bukkit.selections.CuboidSelection;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Arena {

    private String	name;
    /**
     * Maps each world block to its saved BlockInfo. Lookups use a freshly fetched loc.getBlock()
     * as the key, so membership is tested by position.
     */
    private HashMap<Block, BlockInfo>	blocSave;

    public String getName() {
        return this.name;
    }
    public HashMap<Block, BlockInfo> getBlocSave() {
        return this.blocSave;
    }

    /**
     * Cached outline; null means it has not been built yet or was invalidated. The next visualize
     * call rebuilds it from blocSave.
     */
    private ArrayList<BlockInfo>	visualizeBlocks = null;
    /**
     * Players currently shown the glass outline. finishVisualization removes one, and dropOutline
     * empties the list.
     */
    private ArrayList<Player>		visualizePlayers = new ArrayList<Player>();
    public ArrayList<Player> getVisualizePlayers() { return this.visualizePlayers; }

    public Arena(BufferedReader br) throws IOException {
        this.read(br);
    }
    public Arena(String name, CuboidSelection select) {
        this.name = name;
        Location	max = select.getMaximumPoint();
        Location	min = select.getMinimumPoint();

        this.blocSave = new HashMap<Block, BlockInfo>();
        // The offsets are inclusive. For example, min x 10 and max x 12 give x = 0, 1, 2, which is
        // three columns. A 3 by 4 by 5 selection yields 60 entries.
        for (int x = 0; x <= Math.abs(max.getBlockX() - min.getBlockX()); x++) {
            for (int y = 0; y <= Math.abs(max.getBlockY() - min.getBlockY()); y++) {
                for (int z = 0; z <= Math.abs(max.getBlockZ() - min.getBlockZ()); z++) {
                    // Takes a fresh copy of min on each pass because Location.add changes the
                    // object in place. Reusing one Location would add up the offsets.
                    Location	loc = new Location(min.getWorld(), min.getX(), min.getY(), min.getZ());
                    loc.add(x, y, z);
                    BlockInfo bi = new BlockInfo(loc.getBlock().getType(), loc.getBlock().getData(), loc);
                    this.blocSave.put(loc.getBlock(), bi);
                }
            }
        }
    }

    /**
     * Returns how many positions were newly recorded. Positions already present keep their earlier
     * saved state and are not counted, so adding the same selection twice returns 0 the second
     * time.
     */
    public int add(CuboidSelection select) {
        int count = 0;
        Location	max = select.getMaximumPoint();
        Location	min = select.getMinimumPoint();

        for (int x = 0; x <= Math.abs(max.getBlockX() - min.getBlockX()); x++) {
            for (int y = 0; y <= Math.abs(max.getBlockY() - min.getBlockY()); y++) {
                for (int z = 0; z <= Math.abs(max.getBlockZ() - min.getBlockZ()); z++) {
                    Location	loc = new Location(min.getWorld(), min.getX(), min.getY(), min.getZ());
                    loc.add(x, y, z);
                    if (!this.blocSave.containsKey(loc.getBlock())) {
                        BlockInfo bi = new BlockInfo(loc.getBlock().getType(), loc.getBlock().getData(), loc);
                        this.blocSave.put(loc.getBlock(), bi);
                        count++;
                    }
                }
            }
        }
        // The outline depends on membership, so the cached outline is stale only when something
        // was actually added.
        if (count > 0) this.dropOutline();
        return count;
    }
    /**
     * Mirrors add: it returns how many positions were removed, and positions outside the arena are
     * ignored.
     */
    public int sub(CuboidSelection select) {
        int count =0;
        Location	max = select.getMaximumPoint();
        Location	min = select.getMinimumPoint();

        for (int x = 0; x <= Math.abs(max.getBlockX() - min.getBlockX()); x++) {
            for (int y = 0; y <= Math.abs(max.getBlockY() - min.getBlockY()); y++) {
                for (int z = 0; z <= Math.abs(max.getBlockZ() - min.getBlockZ()); z++) {
                    Location	loc = new Location(min.getWorld(), min.getX(), min.getY(), min.getZ());
                    loc.add(x, y, z);
                    if (this.blocSave.containsKey(loc.getBlock())) {
                        this.blocSave.remove(loc.getBlock());
                        count++;
                    }
                }
            }
        }
        if (count > 0) this.dropOutline();
        return count;
    }

    public void write(BufferedWriter bw) throws IOException {
        bw.write(this.name);
        bw.newLine();
        // Entries come out in HashMap iteration order. read rebuilds the map by location, so the
        // order does not matter.
        for (BlockInfo b : this.blocSave.values()) {
            b.write(bw);
        }
    }
    public void read(BufferedReader br) throws IOException {
        this.name = br.readLine();
        ArrayList<BlockInfo> listBlockInfo = new ArrayList<BlockInfo>();
        BlockInfo blockInfo;
        // Collects BlockInfo entries until getNewBlockInfoRead returns null. The map is then
        // replaced entirely, not merged.
        while ((blockInfo = BlockInfo.getNewBlockInfoRead(br)) != null) {
            listBlockInfo.add(blockInfo);
        }

        this.blocSave = new HashMap<Block, BlockInfo>();
        for (BlockInfo b : listBlockInfo) {
            this.blocSave.put(b.getLocation().getBlock(), b);
        }
        // Forces the next visualize call to rebuild the outline from the loaded map.
        // visualizePlayers is left unchanged.
        this.visualizeBlocks = null;
    }

    /**
     * Registers the player, builds the outline once if needed, and sends the glass only to that
     * player's client. It returns true in every case.
     */
    public boolean visualize(Player player) {
        this.visualizePlayers.add(player);
        if (this.visualizeBlocks == null) {
            this.visualizeBlocks = new ArrayList<BlockInfo>();
            // Only blocks on the surface (with at least one neighbour outside the arena) are shown
            for (BlockInfo block : this.blocSave.values()) {
                // A block is skipped only when all six face neighbours are in the arena. In a full
                // 3 by 3 by 3 cube only the centre qualifies, so 26 blocks are shown.
                if (!(this.blocSave.containsKey(block.getLocation().clone().add(1, 0, 0).getBlock()) &&
                        this.blocSave.containsKey(block.getLocation().clone().subtract(1, 0, 0).getBlock()) &&
                        this.blocSave.containsKey(block.getLocation().clone().add(0, 1, 0).getBlock()) &&
                        this.blocSave.containsKey(block.getLocation().clone().subtract(0, 1, 0).getBlock()) &&
                        this.blocSave.containsKey(block.getLocation().clone().add(0, 0, 1).getBlock()) &&
                        this.blocSave.containsKey(block.getLocation().clone().subtract(0, 0, 1).getBlock())))
                {
                    // Snapshots the block's current type and data in the world, not the saved
                    // BlockInfo.
                    this.visualizeBlocks.add(new BlockInfo(block.getLocation().getBlock().getType(), block.getLocation().getBlock().getData(), block.getLocation()));
                }
            }
        }
        for (BlockInfo block : this.visualizeBlocks) {
            // sendBlockChange changes only this player's view; the world itself is unchanged. The
            // snapshot's data value is passed along with GLASS.
            player.sendBlockChange(block.getLocation(), Material.GLASS, block.getData());
        }
        return true;
    }
    /**
     * Restores this player's view by resending the real current block for each outline entry.
     * The outline is built while anyone views it, since add and sub end every view before they
     * drop it.
     */
    public void finishVisualization(Player player) {
        this.visualizePlayers.remove(player);

        for (BlockInfo blockInfo : this.visualizeBlocks) {
            player.sendBlockChange(blockInfo.getLocation(), blockInfo.getLocation().getBlock().getType(), blockInfo.getLocation().getBlock().getData());
        }
    }

    // Sends every viewer the real blocks back, then drops the outline
    void dropOutline() {
        // Iterates over a copy because finishVisualization removes each player from
        // visualizePlayers. Looping over the live list while it shrinks would throw
        // ConcurrentModificationException.
        for (Player player : new ArrayList<Player>(this.visualizePlayers))
            this.finishVisualization(player);
        // Cleared only after the loop, because finishVisualization still reads the outline to
        // restore each viewer.
        this.visualizeBlocks = null;
    }
}
