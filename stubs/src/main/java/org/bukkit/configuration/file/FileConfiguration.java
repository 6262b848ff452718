// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    private FileConfiguration defaults;

    public FileConfiguration getDefaults() { return defaults; }

    /** Values read when a path is not set in this configuration. */
    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public abstract String saveToString();

    /** Replaces the contents; IllegalArgumentException when the text is not valid. */
    public abstract void loadFromString(String contents);

    public void save(File file) throws IOException {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    /**
     * Bad text throws IllegalArgumentException here, not Bukkit's InvalidConfigurationException.
     */
    public void load(File file) throws IOException { loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8)); }
}
