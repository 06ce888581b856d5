package synotia.RebuildPlugin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * BlockInfo.java
 * 
 * One saved block: its type, data and place. A record in a .save file is six lines: the world's
 * name, x, y, z, the material and the data.
 * 
 */
public class BlockInfo {

    private Material	type;
    private byte	data;
    private Location	location;

    public BlockInfo(Material type, byte data, Location location) {
        this.type = type;
        this.data = data;
        this.location = location;
    }

    public Material getType() {
        return this.type;
    }
    public byte getData() {
        return this.data;
    }
    public Location getLocation() {
        return this.location;
    }

    public void write(BufferedWriter bw) throws IOException {
        String[] record = { this.location.getWorld().getName(), "" + this.location.getBlockX(),
                "" + this.location.getBlockY(), "" + this.location.getBlockZ(), this.type.name(), "" + this.data };
        for (String line : record) {
            bw.write(line);
            bw.newLine();
        }
    }

    /**
     * Reads the next record, or gives null at the end of the file. The world is found by name on
     * RebuildPlugin.serve.
     */
    public static BlockInfo getNewBlockInfoRead(BufferedReader br) throws IOException {
        String world = br.readLine();
        if (world == null)
            return null;
        Location loc = new Location(RebuildPlugin.serve.getWorld(world), Integer.parseInt(br.readLine()),
                Integer.parseInt(br.readLine()), Integer.parseInt(br.readLine()));
        Material type = Material.valueOf(br.readLine());
        return new BlockInfo(type, Byte.parseByte(br.readLine()), loc);
    }
}
