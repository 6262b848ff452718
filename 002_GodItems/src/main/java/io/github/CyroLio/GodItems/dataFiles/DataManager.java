package io.github.CyroLio.GodItems.dataFiles;

import io.github.CyroLio.GodItems.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plugin's data file, data.yml in its data folder. It holds the armour of players who were
 * hidden by the Trickster or Dracula armour at shutdown, under "data.<uuid>".
 */
public class DataManager {
    private Main plugin;
    private File file;
    private FileConfiguration config;

    public DataManager(Main plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "data.yml");
        // Loaded once here. Edits made to data.yml on disk later are not seen through this object.
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            // Writes the whole in-memory config, replacing the file. Failures are only logged, so
            // callers cannot tell a save failed.
            config.save(file);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save " + file + ": " + e.getMessage());
        }
    }
}
