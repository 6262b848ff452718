/*
 * Supplies tab completions for the getitem command. The first argument gets dictionary keys
 * filtered by what was typed, the second gets a fixed list of hints, and any later argument gets
 * null so Bukkit falls back to its default completion.
 */
package io.github.CyroLio.GodItems.commands;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Utils.BidiMap;
import io.github.CyroLio.GodItems.items.GodItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class GetitemTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[]args) {
        // The first argument completes to every item name in the dictionary that starts with what
        // was typed.
        if (args.length == 1) {
            List<String> Options = new ArrayList<>();
            BidiMap itemList = AbbreviationDictionary.getDictionary();

            for(Map.Entry<String, GodItem> entry : itemList.entrySet())
            {
                Options.add(entry.getKey());
            }
            // The prefix match is case-sensitive, so typing "Kn" drops a key spelled
            // "knight_armor".
            Options.removeIf(option -> !option.startsWith(args[0]));
            return Options;
        }
        if(args.length==2)
        {
            List<String> Options = new ArrayList<>();
            // These are only hints: ItemCommand accepts "fullset" or any whole number here.
            Options.add("fullset");
            Options.add("5");
            Options.add("10");
            return Options;
        }

        return null;
    }
}
