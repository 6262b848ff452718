// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit;

/** Sounds are heard only by clients; the stand-in plays none. */
public enum Sound { BLOCK_PORTAL_TRAVEL }
