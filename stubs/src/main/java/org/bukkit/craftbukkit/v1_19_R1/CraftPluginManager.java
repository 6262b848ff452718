// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * Events go to every registered handler whose parameter type is the event's class or a superclass. A handler that throws
 * is logged and the others still run; then callEvent throws an IllegalStateException carrying the first failure.
 */
public class CraftPluginManager implements PluginManager {
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method) {}

    void addPlugin(Plugin plugin) { plugins.add(plugin); }

    void unregister(Plugin plugin) { handlers.removeIf(h -> h.plugin == plugin); }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit throws IllegalPluginAccessException in this case.
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            if (!m.isAnnotationPresent(EventHandler.class)) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                System.out.println("[SEVERE] " + plugin.getName() + " attempted to register an invalid EventHandler method signature \"" + m + "\"");
                continue;
            }
            m.setAccessible(true);
            handlers.add(new Handler(plugin, listener, m));
        }
    }

    @Override
    public void callEvent(Event event) {
        Throwable first = null;
        // Handlers run in registration order; Bukkit sorts them by the annotation's priority and
        // honours ignoreCancelled, which this stub never reads.
        for (Handler h : new ArrayList<>(handlers)) {
            if (!h.method.getParameterTypes()[0].isInstance(event) || !h.plugin.isEnabled()) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                CraftServer.logError("Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), cause);
                if (first == null) first = cause;
            }
        }
        // Bukkit's plugin manager only logs a handler's exception and returns normally.
        if (first != null) throw new IllegalStateException("Could not pass event " + event.getEventName() + " to a plug-in", first);
    }

    @Override
    public Plugin getPlugin(String name) {
        for (Plugin p : plugins) if (p.getName().equals(name)) return p;
        return null;
    }
}
