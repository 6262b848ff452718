/*
 * Offers the five party subcommand names while the first argument is typed, returning null
 * afterwards so Bukkit falls back to its default completion.
 */
package io.github.CyroLio.GodItems.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class PartyTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        if (args.length == 1) {
            // The full list is returned each time, not narrowed to what has been typed so far.
            List<String> Options = new ArrayList<String>();
            Options.add("invite");
            Options.add("leave");
            Options.add("accept");
            Options.add("decline");
            Options.add("show");
            return Options;
        }

        return null;
    }
}
