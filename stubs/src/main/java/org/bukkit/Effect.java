// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit;

/** Visual/sound effects: seen only by clients, so the stand-in plays none of them. */
public enum Effect { WITHER_BREAK_BLOCK }
