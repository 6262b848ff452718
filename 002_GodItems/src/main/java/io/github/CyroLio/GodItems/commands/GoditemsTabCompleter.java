/*
 * Builds a new list of three subcommand names each time the first argument of /goditems is being
 * typed.
 */
package io.github.CyroLio.GodItems.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Tab completion for /goditems; only the first argument gets suggestions.
 */
public class GoditemsTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1) {
            // The list is not filtered by what has been typed, so all three names are offered
            // whatever the prefix.
            List<String> Options = new ArrayList<String>();
            Options.add("reload");
            Options.add("help");
            Options.add("info");
            return Options;
        }
        // Null for later arguments lets Bukkit fall back to its default completion of online
        // player names.
        return null;
    }
}
