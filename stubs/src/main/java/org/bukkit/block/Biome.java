// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.block;

public enum Biome { PLAINS, DARK_FOREST }
