// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit;

/** A player known to the server, online or not. */
public interface OfflinePlayer {
    String getName();
}
