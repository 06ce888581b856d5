/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit.inventory;

/** Items given to a player are printed. */
public class PlayerInventory {
    private final String owner;

    public PlayerInventory(String owner) {
        this.owner = owner;
    }

    public void addItem(ItemStack... items) {
        for (ItemStack item : items)
            System.out.println(owner + " gets " + item);
    }
}
