// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;

public interface Horse extends LivingEntity, Vehicle {
    HorseInventory getInventory();
}
