// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

/** What the server uses to set up, enable and disable a plug-in's main class. */
public final class JavaPluginLoader {
    private JavaPluginLoader() {}

    public static void init(JavaPlugin plugin, Server server, String name, File dataFolder, ClassLoader loader, Map<String, PluginCommand> commands) {
        plugin.init(server, name, dataFolder, loader, commands);
    }

    public static void setEnabled(JavaPlugin plugin, boolean enabled) { plugin.setEnabled(enabled); }
}
