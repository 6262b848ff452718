// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Registers every public @EventHandler method of the listener. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Calls, in registration order, every handler whose parameter type is the event's class or a superclass of it. */
    void callEvent(Event event);

    Plugin getPlugin(String name);
}
