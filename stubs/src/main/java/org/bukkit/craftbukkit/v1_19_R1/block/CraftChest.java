// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;

/** A chest block's state; its inventory is the chest's live inventory. */
public final class CraftChest implements Chest {
    private final Location location;
    private final Inventory inventory;

    public CraftChest(Location location, Inventory inventory) {
        this.location = location;
        this.inventory = inventory;
    }

    @Override
    public Material getType() { return Material.CHEST; }

    @Override
    public Location getLocation() { return location.clone(); }

    @Override
    public boolean update() { return location.getBlock().getType() == Material.CHEST; }

    @Override
    public Inventory getInventory() { return inventory; }
}
