// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.entity;

public interface Husk extends Zombie {}
