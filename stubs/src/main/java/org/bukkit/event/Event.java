// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event;

public abstract class Event {
    public String getEventName() { return getClass().getSimpleName(); }
}
