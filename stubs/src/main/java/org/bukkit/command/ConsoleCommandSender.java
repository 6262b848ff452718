// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {}
