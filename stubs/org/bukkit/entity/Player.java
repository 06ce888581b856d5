/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** What is done to a player is printed, since that is how whoever drives the server sees it. */
public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory;
    private ItemStack itemInHand = new ItemStack(Material.AIR, 0);
    private boolean op;

    public Player(String name) {
        this.name = name;
        this.inventory = new PlayerInventory(name);
    }

    public String getName() {
        return name;
    }

    /** An op has every permission, anyone else none. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void sendMessage(String message) {
        System.out.println(name + " <- " + message);
    }

    /** Changes only what this player sees; the world is unchanged. */
    public void sendBlockChange(Location location, Material type, byte data) {
        System.out.println(name + " sees " + location + " as " + type + ":" + data);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        this.itemInHand = item;
    }

    public void setFireTicks(int ticks) {
        System.out.println(name + " burns for " + ticks + " ticks");
    }

    public void setFoodLevel(int level) {
        System.out.println(name + " food: " + level);
    }

    public void setHealth(int health) {
        System.out.println(name + " health: " + health);
    }

    @Override
    public String toString() {
        return name;
    }
}
