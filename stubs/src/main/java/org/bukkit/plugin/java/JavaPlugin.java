// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> BY_CLASS = new ConcurrentHashMap<>();
    private Server server;
    private String name;
    private File dataFolder;
    private ClassLoader loader;
    private Map<String, PluginCommand> commands = Map.of();
    private Logger logger;
    private FileConfiguration config;
    private boolean enabled;

    final void init(Server server, String name, File dataFolder, ClassLoader loader, Map<String, PluginCommand> commands) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.loader = loader;
        this.commands = commands;
        // Records go only to standard output, plus any stack trace, unlike Bukkit, whose plug-in
        // logger adds the name prefix and hands records to the server's logger.
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                System.out.println("[" + r.getLevel() + "] [" + name + "] " + r.getMessage());
                if (r.getThrown() != null) r.getThrown().printStackTrace(System.out);
            }

            @Override
            public void flush() { System.out.flush(); }

            @Override
            public void close() {}
        });
        BY_CLASS.put(getClass(), this);
    }

    final void setEnabled(boolean enable) {
        if (enabled == enable) return;
        enabled = enable;
        if (enable) onEnable();
        else onDisable();
    }

    /** The loaded instance of the plug-in's main class (the latest one when several servers were started). */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        JavaPlugin p = BY_CLASS.get(type);
        if (p == null) throw new IllegalArgumentException(type + " is not a loaded plug-in's main class");
        return type.cast(p);
    }

    @Override
    public String getName() { return name; }

    @Override
    public Server getServer() { return server; }

    @Override
    public File getDataFolder() { return dataFolder; }

    @Override
    public Logger getLogger() { return logger; }

    @Override
    public boolean isEnabled() { return enabled; }

    @Override
    public void onEnable() {}

    @Override
    public void onDisable() {}

    /** The command with this name or alias from plugin.yml (any case), or null. */
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }

    /** config.yml from the data folder, with the jar's config.yml as defaults. */
    @Override
    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile());
        InputStream defaults = getResource("config.yml");
        if (defaults != null) {
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config to " + configFile(), e);
        }
    }

    public void saveDefaultConfig() {
        if (!configFile().exists()) saveResource("config.yml", false);
    }

    /** Copies a resource of the jar into the data folder under the same path. */
    public void saveResource(String path, boolean replace) {
        InputStream in = getResource(path);
        if (in == null) throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
        File out = new File(dataFolder, path);
        try (in) {
            if (out.exists() && !replace) {
                logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
                return;
            }
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
        }
    }

    /** A resource of the plug-in's jar (or class path), or null. */
    public InputStream getResource(String path) {
        try {
            URL url = loader instanceof URLClassLoader u ? u.findResource(path) : loader.getResource(path);
            if (url == null) return null;
            URLConnection c = url.openConnection();
            c.setUseCaches(false);
            return c.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    private File configFile() { return new File(dataFolder, "config.yml"); }
}
