// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private final String name;
    private final String usage;
    private final List<String> aliases;

    protected Command(String name, String usage, List<String> aliases) {
        this.name = name;
        // Null usage becomes empty here; Bukkit's Command uses "/" plus the name.
        this.usage = usage == null ? "" : usage;
        this.aliases = new ArrayList<>(aliases);
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public String getName() { return name; }

    public String getUsage() { return usage; }

    public List<String> getAliases() { return aliases; }

    @Override
    public String toString() { return getClass().getSimpleName() + "(" + name + ")"; }
}
