package io.github.CyroLio.GodItems.dataFiles;

import io.github.CyroLio.GodItems.Main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The jar's default config.yml, written as a file of its own (defaults.yml) in the data folder, so
 * that UpdateConfig can copy into the live config every key it lacks.
 */
public class ConfigManager {
    private Main plugin;
    private File file;

    public ConfigManager(Main plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "defaults.yml");
    }

    /**
     * Rewritten at every start, so the file always holds the defaults of the running version.
     */
    public void saveDefaultConfig() {
        // Files.copy fails when the parent folder does not exist, so the data folder is created
        // first.
        plugin.getDataFolder().mkdirs();
        // try-with-resources closes the jar's resource stream even when the copy fails.
        try (InputStream in = plugin.getResource("config.yml")) {
            // REPLACE_EXISTING is needed because the file from an earlier start is already there.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save " + file + ": " + e.getMessage());
        }
    }

    public FileConfiguration getConfig() {
        // Each call reads the file again, so callers get a fresh copy rather than a shared one.
        return YamlConfiguration.loadConfiguration(file);
    }
}
