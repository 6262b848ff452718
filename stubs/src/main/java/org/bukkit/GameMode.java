// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
